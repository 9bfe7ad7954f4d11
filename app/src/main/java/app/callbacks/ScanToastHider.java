/*
 * Hides the scan screen's toast text when run, so the delay it was posted with decides how long
 * that message stays visible.
 */
package app.callbacks;

import android.view.View;

import app.ui.ScanMediaFragment;

/**
 * A screen's delayed step, posted to the main looper. For the scan screen: hides the message that
 * showMainThreadToast put up.
 */
public final class ScanToastHider implements Runnable {
    public final ScanMediaFragment target;

    public ScanToastHider(ScanMediaFragment scanMediaFragment) {
        this.target = scanMediaFragment;
    }

    @Override
    public void run() {
        target.binding.toastText.setVisibility(View.GONE);
    }
}
