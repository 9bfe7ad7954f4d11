/*
 * Popup dismiss listener that does nothing for any action value. The three shared instances differ
 * only in their stored action number.
 */
package app.callbacks;

import android.widget.PopupWindow;

public final class NoOpDismissListener implements PopupWindow.OnDismissListener {

    public static final NoOpDismissListener noOpPrimary = new NoOpDismissListener(0);

    public static final NoOpDismissListener noOpSecondary = new NoOpDismissListener(1);

    public static final NoOpDismissListener noOpTertiary = new NoOpDismissListener(2);

    @Override
    public final void onDismiss() {
        switch (action) {
            case 0:
                return;
            default:
                return;
        }
    }

    public final int action;

    /**
     * Any value is stored unchecked, and onDismiss ignores it.
     */
    public NoOpDismissListener(int action) {
        this.action = action;
    }
}
