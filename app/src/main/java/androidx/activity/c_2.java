package androidx.activity;

import android.view.View;

import app.ui.ScanMediaFragment;

/**
 * A screen's delayed step, posted to the main looper. For the scan screen: hides the message that
 * showMainThreadToast put up.
 */
public final class c_2 implements Runnable {
    public final Object target;

    public c_2(ScanMediaFragment scanMediaFragment) {
        this.target = scanMediaFragment;
    }

    @Override
    public void run() {
        ((ScanMediaFragment) target).binding.toastText.setVisibility(View.GONE);
    }
}
