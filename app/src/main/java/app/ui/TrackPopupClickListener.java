package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;

import app.common.ActivityUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Popup listener for one track. Type 0 opens the add-to screen, and any other value shares the
 * same track (ShareTrackAction).
 */
public final class TrackPopupClickListener implements View.OnClickListener {
    public final int type;
    public final PopupWindow popupWindow;
    public final TracksFragment fragment;
    public final TracksInfo tracksInfo;

    public TrackPopupClickListener(PopupWindow popupWindow, TracksFragment tracksFragment, TracksInfo tracksInfo, int i) {
        this.type = i;
        this.popupWindow = popupWindow;
        this.fragment = tracksFragment;
        this.tracksInfo = tracksInfo;
    }

    @Override
    public final void onClick(View view) {
        // Every non-zero type takes this branch, not only 1.
        if (this.type != 0) {
            PopupWindow popupWindow = this.popupWindow;
            TracksFragment tracksFragment = this.fragment;
            TracksInfo tracksInfo = this.tracksInfo;
            Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
            Intrinsics.checkNotNullParameter(tracksFragment, "this$0");
            Intrinsics.checkNotNullParameter(tracksInfo, "$tracksInfo");
            // Both branches dismiss the popup before launching, so it is closed before the
            // launched work starts.
            popupWindow.dismiss();
            ActivityUtils.runIfAttached(tracksFragment, new ShareTrackAction(tracksInfo));
            return;
        }
        PopupWindow popupWindow = this.popupWindow;
        TracksFragment tracksFragment = this.fragment;
        TracksInfo tracksInfo = this.tracksInfo;
        Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
        Intrinsics.checkNotNullParameter(tracksFragment, "this$0");
        Intrinsics.checkNotNullParameter(tracksInfo, "$tracksInfo");
        popupWindow.dismiss();
        ActivityUtils.runIfAttached(tracksFragment, new OpenAddToScreen(tracksInfo, tracksFragment));
    }
}
