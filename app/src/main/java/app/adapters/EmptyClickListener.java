/*
 * Click listener that ignores every click whatever its mode; the two static instances, built with
 * modes 0 and 1, can be shared wherever a view needs a listener that does nothing.
 */
package app.adapters;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    /**
     * Shared instances that callers can reuse.
     */
    public static final EmptyClickListener noOp;
    public static final EmptyClickListener noOpAlt;
    public final int mode;

    static {
        noOp = new EmptyClickListener(0);
        noOpAlt = new EmptyClickListener(1);
    }

    public EmptyClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // No mode acts on the view.
        switch (mode) {
            case 0:
                return;
            default:
        }
    }
}
