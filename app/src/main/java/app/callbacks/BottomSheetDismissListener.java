/*
 * Click listener that closes the bottom-sheet dialog it was given. The branch value picks one of
 * three switch cases, and each case, including any value other than 0 or 1, simply calls dismiss()
 * on that same dialog.
 */
package app.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissListener implements View.OnClickListener {
    // Selects which of the shared actions this instance performs.
    public final int branch;
    public final BottomSheetDialog bottomSheetDialog;

    public BottomSheetDismissListener(BottomSheetDialog dialog, int selectedBranch) {
        this.branch = selectedBranch;
        this.bottomSheetDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (branch) {
            case 0:
                BottomSheetDialog dialog = this.bottomSheetDialog;
                dialog.dismiss();
                break;
            case 1:
                dialog = this.bottomSheetDialog;
                dialog.dismiss();
                break;
            default:
                dialog = this.bottomSheetDialog;
                dialog.dismiss();
        }
    }
}
