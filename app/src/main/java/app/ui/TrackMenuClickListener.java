/*
 * Serves three entries of a per-track popup menu. Each click dismisses the popup, builds an action
 * for the stored track, and hands it with the tracks fragment to ActivityUtils.runIfAttached
 * rather than running it directly. The track and its list position are captured when the listener
 * is created, so one instance is tied to one row.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;

import app.common.ActivityUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Track popup listener. Type 0 launches the rename action, type 1 the recent-delete action,
 * and any other value shows track info.
 */
public final class TrackMenuClickListener implements View.OnClickListener {
    public final int type;
    public final PopupWindow popupWindow;
    public final TracksFragment fragment;
    public final TracksInfo tracksInfo;
    /**
     * Row index of the track. The rename and recent-delete actions receive it, while the info
     * branch ignores it.
     */
    public final int position;

    public TrackMenuClickListener(PopupWindow popupWindow, TracksFragment tracksFragment, TracksInfo tracksInfo, int position, int i) {
        this.type = i;
        this.popupWindow = popupWindow;
        this.fragment = tracksFragment;
        this.tracksInfo = tracksInfo;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        switch (i) {
            case 0: {
                PopupWindow popupWindow = this.popupWindow;
                TracksFragment tracksFragment = this.fragment;
                TracksInfo tracksInfo = this.tracksInfo;
                int position = this.position;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                Intrinsics.checkNotNullParameter(tracksFragment, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo, "$tracksInfo");
                // Dismissal comes first in every branch, so the popup is closed before
                // runIfAttached is called.
                popupWindow.dismiss();
                // Unlike the other branches, the rename action comes from a factory function
                // rather than a constructor.
                ActivityUtils.runIfAttached(tracksFragment, TracksRenameActionKt.renameTrackAction(tracksFragment, tracksInfo, position));
                return;
            }
            case 1: {
                PopupWindow popupWindow = this.popupWindow;
                TracksFragment tracksFragment = this.fragment;
                TracksInfo tracksInfo = this.tracksInfo;
                int position = this.position;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                Intrinsics.checkNotNullParameter(tracksFragment, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo, "$tracksInfo");
                popupWindow.dismiss();
                ActivityUtils.runIfAttached(tracksFragment, new ShowRecentDeleteAction(tracksFragment, tracksInfo, position));
                return;
            }
            // Any type other than 0 or 1 lands here.
            default: {
                PopupWindow popupWindow = this.popupWindow;
                TracksFragment tracksFragment = this.fragment;
                TracksInfo tracksInfo = this.tracksInfo;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                Intrinsics.checkNotNullParameter(tracksFragment, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo, "$tracksInfo");
                popupWindow.dismiss();
                ActivityUtils.runIfAttached(tracksFragment, new ShowTrackInfoAction(tracksFragment, tracksInfo));
                return;
            }
        }
    }
}
