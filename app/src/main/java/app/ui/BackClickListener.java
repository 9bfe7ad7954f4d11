/*
 * Returns from the theme fragment to the previous screen when the attached view is clicked, by
 * handing the fragment to ActivityUtils.navigateBack.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.common.ActivityUtils;

/**
 * Both modes navigate back in the same way, so the mode value has no effect on behavior.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * This fragment is passed to navigateBack, and a null owner throws from checkNotNullParameter
     * on click.
     */
    public final ThemeFragment owner;

    public BackClickListener(ThemeFragment themeSelectionFragment, int mode) {
        this.mode = mode;
        this.owner = themeSelectionFragment;
    }

    /**
     * The clicked view is ignored, and only the owner fragment decides where navigation goes.
     */
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ThemeFragment themeSelectionFragment = this.owner;
                Intrinsics.checkNotNullParameter(themeSelectionFragment, "this$0");
                ActivityUtils.navigateBack(themeSelectionFragment);
                break;
            }
            default: {
                ThemeFragment themeSelectionFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(themeSelectionFragment2, "this$0");
                ActivityUtils.navigateBack(themeSelectionFragment2);
                break;
            }
        }
    }
}
