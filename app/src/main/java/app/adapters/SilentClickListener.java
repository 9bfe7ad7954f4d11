/*
 * Click listener that does nothing on click for any mode; the static block builds one instance for
 * each of modes 0, 1 and 2, so callers can share them instead of allocating new ones.
 */
package app.adapters;

import android.view.View;

public final class SilentClickListener implements View.OnClickListener {
    /**
     * Three shared instances, one for each mode value.
     */
    public static final SilentClickListener noOp;
    public static final SilentClickListener noOpAlt;
    public static final SilentClickListener noOpThird;
    public final int mode;

    static {
        noOp = new SilentClickListener(0);
        noOpAlt = new SilentClickListener(1);
        noOpThird = new SilentClickListener(2);
    }

    /**
     * Any int is accepted, and values outside 0 to 2 also ignore clicks.
     */
    public SilentClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // No mode acts on the view.
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            default:
        }
    }
}
