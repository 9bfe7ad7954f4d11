/*
 * Reacts to taps on the options of a per-track popup in AlbumArtistDetails. Each instance carries
 * the popup holder, the activity, one track, that track's list position and an action code.
 * onClick dismisses the PopupWindow kept in the holder's value, then sends the track to
 * ActivityUtils.setAsRingtone, to the activity's AlbumArtistViewModel actions with a
 * RenameTrackListener or DeleteTrackAction, or to a track details dialog. By click time the
 * holder's value must be a PopupWindow, or the cast throws.
 */
package app.callbacks;

import android.content.res.Resources;
import android.view.View;
import android.widget.PopupWindow;

import app.common.ActivityUtils;
import app.common.AlertDialogs;
import app.holders.PopupHolder;
import viewmodel.AlbumArtistViewModel;

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the track popup's remaining options; action 0 opens the track dialog, 1
 * renames, 2 deletes and any other value shows track details.
 */
public final class TrackPopupOptionsListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Every branch closes the popup first, so the popup is gone even if the later call throws.
        switch (action) {
            case 0:
                PopupHolder popupHolder4 = popupWindow;
                AlbumArtistDetails albumArtistDetails4 = activity;
                TracksInfo tracksInfo5 = tracksInfo;
                // The list position captured when the popup was built is forwarded unchanged; it
                // can be stale if the list changed while the popup was open.
                int dialogPosition = position;
                // These checks come before dismiss, so a null holder, activity or track throws
                // while the popup is still showing.
                Intrinsics.checkNotNullParameter(popupHolder4, "$popupWindow");
                Intrinsics.checkNotNullParameter(albumArtistDetails4, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo5, "$tracksInfo");
                ((PopupWindow) popupHolder4.value).dismiss();
                // The status bar color is read from preferences at click time, so a change made
                // while the popup was open is the one passed on together with the activity's
                // AlertDialogs.
                ActivityUtils.setAsRingtone(albumArtistDetails4, tracksInfo5, dialogPosition, albumArtistDetails4.getAlertDialogs(), albumArtistDetails4.getPreferenceHelper().getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.getValue()));
                return;
            case 1:
                PopupHolder popupHolder = popupWindow;
                AlbumArtistDetails albumArtistDetails = activity;
                TracksInfo tracksInfo2 = tracksInfo;
                int renamePosition = position;
                Intrinsics.checkNotNullParameter(popupHolder, "$popupWindow");
                Intrinsics.checkNotNullParameter(albumArtistDetails, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo2, "$tracksInfo");
                ((PopupWindow) popupHolder.value).dismiss();
                // The view model is looked up from the activity on each click rather than stored
                // in this listener.
                AlbumArtistViewModel albumArtistViewModel = albumArtistDetails.getViewModel();
                // Rename and delete are posted to the view model's action queue rather than run on
                // the click.
                albumArtistViewModel.actions.fetchLastTrackInfo(new RenameTrackListener(tracksInfo2, albumArtistDetails, renamePosition));
                return;
            case 2:
                PopupHolder popupHolder2 = popupWindow;
                AlbumArtistDetails albumArtistDetails2 = activity;
                TracksInfo tracksInfo3 = tracksInfo;
                int deletePosition = position;
                Intrinsics.checkNotNullParameter(popupHolder2, "$popupWindow");
                Intrinsics.checkNotNullParameter(albumArtistDetails2, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo3, "$tracksInfo");
                ((PopupWindow) popupHolder2.value).dismiss();
                AlbumArtistViewModel albumArtistViewModel2 = albumArtistDetails2.getViewModel();
                // DeleteTrackAction gets the same track, activity and position that the rename
                // branch passes to RenameTrackListener; only the callback class differs.
                albumArtistViewModel2.actions.fetchLastTrackInfo(new DeleteTrackAction(tracksInfo3, albumArtistDetails2, deletePosition));
                return;
            // Any action outside 0 to 2, negative values included, opens the details dialog.
            default:
                PopupHolder popupHolder3 = popupWindow;
                AlbumArtistDetails albumArtistDetails3 = activity;
                TracksInfo tracksInfo4 = tracksInfo;
                Intrinsics.checkNotNullParameter(popupHolder3, "$popupWindow");
                Intrinsics.checkNotNullParameter(albumArtistDetails3, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo4, "$tracksInfo");
                ((PopupWindow) popupHolder3.value).dismiss();
                // The resources come from the activity at click time.
                Resources resources = albumArtistDetails3.getResources();
                // With no resources, the popup still closes but no details dialog is shown.
                if (resources != null) {
                    AlertDialogs alertDialogs = albumArtistDetails3.getAlertDialogs();
                    // The dialog title is the trackInfo string in the current locale.
                    String string = resources.getString(R.string.trackInfo);
                    Intrinsics.checkNotNullExpressionValue(string, "it.getString(R.string.trackInfo)");
                    // The same status bar color lookup as in action 0 is passed to the details
                    // dialog.
                    alertDialogs.showTrackDetailsDialog(string, tracksInfo4, albumArtistDetails3, albumArtistDetails3.getPreferenceHelper().getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.getValue()));
                    return;
                }
                return;
        }
    }

    /**
     * Holds the popup; its value is cast to PopupWindow on every click.
     */
    public final PopupHolder popupWindow;

    public final AlbumArtistDetails activity;

    public final TracksInfo tracksInfo;

    /**
     * The position is forwarded to the ringtone, rename and delete paths; the details dialog does
     * not use it.
     */
    public final int position;

    /**
     * Chooses one of the four branches in onClick and never changes for this instance.
     */
    public final int action;

    /**
     * Fields are only assigned here; none of them is checked until a click happens.
     */
    public TrackPopupOptionsListener(PopupHolder popupHolder, AlbumArtistDetails activity, TracksInfo tracksInfo, int position, int action) {
        this.action = action;
        this.popupWindow = popupHolder;
        this.activity = activity;
        this.tracksInfo = tracksInfo;
        this.position = position;
    }
}
