/*
 * Click listener whose every action ignores the click. The three shared instances differ only in
 * their stored action value, which changes nothing.
 */
package app.callbacks;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener noOpPrimary = new NoOpClickListener(0);

    public static final NoOpClickListener noOpSecondary = new NoOpClickListener(1);

    public static final NoOpClickListener noOpTertiary = new NoOpClickListener(2);

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    public final int action;

    /**
     * Any action value is accepted, and onClick returns at once for all of them.
     */
    public NoOpClickListener(int action) {
        this.action = action;
    }
}
