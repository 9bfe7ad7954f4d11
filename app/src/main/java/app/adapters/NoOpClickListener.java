/*
 * Click listener whose onClick returns without acting for every mode. The two shared instances
 * differ only in the mode they store, 0 or 1, and that mode only picks an empty branch.
 */
package app.adapters;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Shared instances that callers can reuse.
     */
    public static final NoOpClickListener noOp;
    public static final NoOpClickListener noOpAlt;
    public final int mode;

    static {
        noOp = new NoOpClickListener(0);
        noOpAlt = new NoOpClickListener(1);
    }

    public NoOpClickListener(int mode) {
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
