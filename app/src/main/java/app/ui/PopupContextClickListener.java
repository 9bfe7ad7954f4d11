/*
 * Handles taps on three entries of a tracks popup menu. Each tap dismisses the popup, then
 * forwards a row action code and the activity to the tracks fragment. The code passed is one more
 * than the listener's type, and any type outside 0 and 1 is treated as the third entry.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class PopupContextClickListener implements View.OnClickListener {
    /**
     * Chosen by the caller: 0 sends code 1, 1 sends code 2, and any other value, such as 2 or 7,
     * sends code 3.
     */
    public final int type;
    public final PopupWindow popupWindow;
    public final TracksFragment fragment;
    /**
     * Passed unchanged to dispatchRowAction as its context argument.
     */
    public final Activity activity;

    public PopupContextClickListener(PopupWindow popupWindow, TracksFragment tracksFragment, Activity activity, int i) {
        this.type = i;
        this.popupWindow = popupWindow;
        this.fragment = tracksFragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        switch (i) {
            case 0: {
                PopupWindow popupWindow = this.popupWindow;
                TracksFragment tracksFragment = this.fragment;
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                Intrinsics.checkNotNullParameter(tracksFragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$context");
                // Every branch dismisses the popup before dispatching the action.
                popupWindow.dismiss();
                tracksFragment.dispatchRowAction(1, activity);
                return;
            }
            case 1: {
                PopupWindow popupWindow = this.popupWindow;
                TracksFragment tracksFragment = this.fragment;
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                Intrinsics.checkNotNullParameter(tracksFragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$context");
                popupWindow.dismiss();
                tracksFragment.dispatchRowAction(2, activity);
                return;
            }
            default: {
                PopupWindow popupWindow = this.popupWindow;
                TracksFragment tracksFragment = this.fragment;
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                Intrinsics.checkNotNullParameter(tracksFragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$context");
                popupWindow.dismiss();
                tracksFragment.dispatchRowAction(3, activity);
                return;
            }
        }
    }
}
