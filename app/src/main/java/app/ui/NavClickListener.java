/*
 * Click listener for the scan-media screen whose mode picks the action. Mode 1 locks the
 * find-duplicate button and runs StartScanAction. Mode 0 and every other mode run
 * ScanStatusAction. Each action goes through FragmentHelper.runSafely with the owning fragment.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.databinding.ScanMediaBinding;

public final class NavClickListener implements View.OnClickListener {
    public final int mode;
    public final ScanMediaFragment owner;

    /**
     * Both branches assign the same fragment, so mode only affects which action onClick runs.
     */
    public NavClickListener(ScanMediaFragment scanMediaFragment, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.owner = scanMediaFragment;
        } else {
            this.owner = scanMediaFragment;
        }
    }

    @Override
    public final void onClick(View unused) {
        // Case 0 and the default case run the same code, so any mode other than 1 behaves like 0.
        switch (this.mode) {
            case 0: {
                ScanMediaFragment scanMediaFragment = this.owner;
                Intrinsics.checkNotNullParameter(scanMediaFragment, "this$0");
                FragmentHelper.runSafely(scanMediaFragment, new ScanStatusAction(scanMediaFragment));
                break;
            }
            case 1: {
                ScanMediaFragment scanMediaFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(scanMediaFragment2, "this$0");
                ScanMediaBinding activityBinding = scanMediaFragment2.binding;
                // If the binding is not yet set, the call throws before the button is touched or
                // the scan is started.
                if (activityBinding != null) {
                    // Disable the button so a scan is not started twice.
                    activityBinding.findDuplicateButton.setEnabled(false);
                    // This listener never enables the button again.
                    FragmentHelper.runSafely(scanMediaFragment2, new StartScanAction(scanMediaFragment2));
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default: {
                ScanMediaFragment scanMediaFragment3 = this.owner;
                Intrinsics.checkNotNullParameter(scanMediaFragment3, "this$0");
                FragmentHelper.runSafely(scanMediaFragment3, new ScanStatusAction(scanMediaFragment3));
                break;
            }
        }
    }
}
