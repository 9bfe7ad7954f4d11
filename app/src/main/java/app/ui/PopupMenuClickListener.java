/*
 * Each click closes the popup and then calls the static FavouritesFragment.applySortMode with a
 * fixed mode number, the captured fragment and the captured activity. All four fields are final
 * and set once by the constructor, so a given listener always sends the same mode to the same
 * fragment. One instance is built per menu entry, each with its own type.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Favourites popup listener. Type 0, type 1 and any other value call applySortMode with 1, 2
 * and 3.
 */
public final class PopupMenuClickListener implements View.OnClickListener {
    /**
     * Read on every click to pick the mode. For example, type 1 maps to mode 2.
     */
    public final int type;
    public final PopupWindow popupWindow;
    public final FavouritesFragment fragment;
    /**
     * Passed unchanged to applySortMode as its context argument.
     */
    public final Activity activity;

    /**
     * Parameter i becomes type. No range check is made, so any value outside 0 and 1 still yields
     * mode 3.
     */
    public PopupMenuClickListener(PopupWindow popupWindow, FavouritesFragment favouritesFragment, Activity activity, int i) {
        this.type = i;
        this.popupWindow = popupWindow;
        this.fragment = favouritesFragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        switch (i) {
            case 0: {
                PopupWindow popupWindow = this.popupWindow;
                FavouritesFragment favouritesFragment = this.fragment;
                Activity activity = this.activity;
                // These checks run before dismiss. A null captured value throws and leaves the
                // popup open.
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                Intrinsics.checkNotNullParameter(favouritesFragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$context");
                // The popup is dismissed before the mode is applied, so it is closed whatever the
                // call does next.
                popupWindow.dismiss();
                // The fragment is passed explicitly because applySortMode is static.
                FavouritesFragment.applySortMode(favouritesFragment, 1, activity);
                return;
            }
            case 1: {
                PopupWindow popupWindow = this.popupWindow;
                FavouritesFragment favouritesFragment = this.fragment;
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                Intrinsics.checkNotNullParameter(favouritesFragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$context");
                popupWindow.dismiss();
                FavouritesFragment.applySortMode(favouritesFragment, 2, activity);
                return;
            }
            // Every type other than 0 or 1 lands here and applies mode 3.
            default: {
                PopupWindow popupWindow = this.popupWindow;
                FavouritesFragment favouritesFragment = this.fragment;
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                Intrinsics.checkNotNullParameter(favouritesFragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$context");
                popupWindow.dismiss();
                FavouritesFragment.applySortMode(favouritesFragment, 3, activity);
                return;
            }
        }
    }
}
