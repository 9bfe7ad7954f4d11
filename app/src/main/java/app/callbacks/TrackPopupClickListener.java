/*
 * Handles one item click in a track's popup on the album/artist details screen; the stored action
 * picks the branch. Each branch reads the popup through a PopupHolder and dismisses its value as a
 * PopupWindow. The add branch opens AddToScreen with the track and the SINGLE_TRACK type. The
 * share branch passes the track to shareTrack. On playlist screens, the default branch gives the
 * view model a RemoveFromPlaylistAction built from the song path, the screen and the playlist
 * name.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import app.common.ActivityUtils;
import app.holders.PopupHolder;
import viewmodel.AlbumArtistViewModel;

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AddToScreen;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for a track's popup menu on the album/artist screen; action 0 adds the track to
 * another list, 1 shares it, and any other value goes to the default branch.
 */
public final class TrackPopupClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                PopupHolder popupHolder = popupWindow;
                AlbumArtistDetails albumArtistDetails = activity;
                TracksInfo tracksInfo2 = tracksInfo;
                // These checks throw NullPointerException naming the captured field if any of the
                // three is null, before the popup is touched.
                Intrinsics.checkNotNullParameter(popupHolder, "$popupWindow");
                Intrinsics.checkNotNullParameter(albumArtistDetails, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo2, "$tracksInfo");
                ((PopupWindow) popupHolder.value).dismiss();
                Intent intent = new Intent(albumArtistDetails, AddToScreen.class);
                intent.putExtra("type", EnumsMediaPlayer.SINGLE_TRACK.getValue());
                intent.putExtra("tracksInfo", tracksInfo2);
                // The launcher delivers AddToScreen's result back to the details screen.
                albumArtistDetails.activityLauncher.launch(intent, null);
                return;
            // Java matches switch labels by value, not order, so action 1 still reaches the share
            // branch below; action 2 or any other unmatched value lands here.
            default:
                AlbumArtistDetails albumArtistDetails2 = activity;
                TracksInfo tracksInfo3 = tracksInfo;
                PopupHolder popupHolder2 = popupWindow;
                Intrinsics.checkNotNullParameter(albumArtistDetails2, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo3, "$tracksInfo");
                Intrinsics.checkNotNullParameter(popupHolder2, "$popupWindow");
                // The path and playlist name are read at click time and handed to the action as
                // they are now.
                String songPath = tracksInfo3.getSongPath();
                String currentPlaylist = albumArtistDetails2.playlistName;
                // Only playlist screens post this action; on other screens the click just closes
                // the popup.
                if (Intrinsics.areEqual(albumArtistDetails2.type, EnumsMediaPlayer.PLAYLISTS.getValue())) {
                    AlbumArtistViewModel albumArtistViewModel = albumArtistDetails2.getViewModel();
                    // fetchLastTrackInfo receives the action as its callback; the removal itself
                    // is left to RemoveFromPlaylistAction.
                    albumArtistViewModel.actions.fetchLastTrackInfo(new RemoveFromPlaylistAction(songPath, albumArtistDetails2, currentPlaylist));
                }
                ((PopupWindow) popupHolder2.value).dismiss();
                return;
            case 1:
                PopupHolder popupHolder3 = popupWindow;
                AlbumArtistDetails albumArtistDetails3 = activity;
                TracksInfo tracksInfo4 = tracksInfo;
                Intrinsics.checkNotNullParameter(popupHolder3, "$popupWindow");
                Intrinsics.checkNotNullParameter(albumArtistDetails3, "this$0");
                Intrinsics.checkNotNullParameter(tracksInfo4, "$tracksInfo");
                ((PopupWindow) popupHolder3.value).dismiss();
                // The share branch dismisses the popup before sharing; the default branch
                // dismisses it only after its playlist check.
                ActivityUtils.shareTrack(albumArtistDetails3, tracksInfo4);
                return;
        }
    }

    /**
     * Holds a PopupHolder rather than the window itself; the window is read from its value on each
     * click.
     */
    public final PopupHolder popupWindow;

    public final AlbumArtistDetails activity;

    public final TracksInfo tracksInfo;

    /**
     * Fixed at construction, so each listener instance always runs the same branch.
     */
    public final int action;

    public TrackPopupClickListener(PopupHolder popupHolder, AlbumArtistDetails activity, TracksInfo tracksInfo, int action) {
        this.action = action;
        this.popupWindow = popupHolder;
        this.activity = activity;
        this.tracksInfo = tracksInfo;
    }

    /**
     * This constructor always selects the default branch through action 2.
     */
    public TrackPopupClickListener(AlbumArtistDetails activity, TracksInfo tracksInfo, PopupHolder popupHolder) {
        this.action = 2;
        this.activity = activity;
        this.tracksInfo = tracksInfo;
        this.popupWindow = popupHolder;
    }
}
