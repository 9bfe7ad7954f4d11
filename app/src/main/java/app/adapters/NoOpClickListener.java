package app.adapters;

import android.view.View;

import app.ui.SettingsFragment;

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
        // Mode 0 returns at once, and other modes only read SettingsFragment.DEFAULT_FLAG, so no
        // instance acts on the view.
        switch (mode) {
            case 0:
                return;
            default:

        }
    }
}
