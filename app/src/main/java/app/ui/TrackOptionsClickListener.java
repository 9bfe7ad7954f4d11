/*
 * Sets a track as the ringtone from a popup menu in either the favourites or the tracks screen.
 * Each branch dismisses the popup, then calls ActivityUtils.setAsRingtone with the activity, the
 * track, its position, the fragment's alert dialogs and a status colour read from that fragment's
 * preferences. The constructor used decides which fragment supplies those last two values.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;

import app.common.ActivityUtils;
import app.common.AlertDialogs;
import kotlin.jvm.internal.Intrinsics;

public final class TrackOptionsClickListener implements View.OnClickListener {
    /**
     * Fixed by the constructor: 0 for favourites, 1 for tracks. No other code sets it, so it
     * always matches the class of the stored fragment.
     */
    public final int type;
    public final PopupWindow popupWindow;
    public final Activity activity;
    public final TracksInfo tracksInfo;
    public final int position;
    /**
     * Stored as Object so one field can hold either fragment. onClick casts it according to type,
     * so the pairing set in the constructors must be kept.
     */
    public final Object fragment;

    public TrackOptionsClickListener(PopupWindow popupWindow, Activity activity, TracksInfo tracksInfo, int position, FavouritesFragment favouritesFragment) {
        this.type = 0;
        this.popupWindow = popupWindow;
        this.activity = activity;
        this.tracksInfo = tracksInfo;
        this.position = position;
        this.fragment = favouritesFragment;
    }

    public TrackOptionsClickListener(PopupWindow popupWindow, Activity activity, TracksInfo tracksInfo, int position, TracksFragment tracksFragment) {
        this.type = 1;
        this.popupWindow = popupWindow;
        this.activity = activity;
        this.tracksInfo = tracksInfo;
        this.position = position;
        this.fragment = tracksFragment;
    }

    @Override
    public final void onClick(View view) {
        // The tracks branch passes the player view model (the AlertDialogs), where the
        // favourites branch passes its preferences.
        if (this.type != 0) {
            // Any non-zero type takes this path. The colour comes from getSettingsPreferences here
            // and from getMediaPrefs in the favourites path, both read under the
            // STATUS_BAR_PREFERENCE key.
            PopupWindow popupWindow = this.popupWindow;
            Activity activity = this.activity;
            TracksInfo tracksInfo = this.tracksInfo;
            int position = this.position;
            TracksFragment tracksFragment = (TracksFragment) this.fragment;
            Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
            Intrinsics.checkNotNullParameter(activity, "$context");
            Intrinsics.checkNotNullParameter(tracksInfo, "$tracksInfo");
            Intrinsics.checkNotNullParameter(tracksFragment, "this$0");
            // The popup is closed before setAsRingtone is called, in both paths.
            popupWindow.dismiss();
            ActivityUtils.setAsRingtone(activity, tracksInfo, position, tracksFragment.getAlertDialogs(), tracksFragment.getSettingsPreferences().getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.getValue()));
            return;
        }
        PopupWindow popupWindow = this.popupWindow;
        Activity activity = this.activity;
        TracksInfo tracksInfo = this.tracksInfo;
        int position = this.position;
        FavouritesFragment favouritesFragment = (FavouritesFragment) this.fragment;
        Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
        Intrinsics.checkNotNullParameter(activity, "$context");
        Intrinsics.checkNotNullParameter(tracksInfo, "$tracksInfo");
        Intrinsics.checkNotNullParameter(favouritesFragment, "this$0");
        popupWindow.dismiss();
        ActivityUtils.setAsRingtone(activity, tracksInfo, position, favouritesFragment.getAlertDialogs(), favouritesFragment.getMediaPrefs().getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.getValue()));
    }
}
