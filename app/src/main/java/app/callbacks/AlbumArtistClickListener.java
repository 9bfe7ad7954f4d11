/*
 * Routes clicks on the album/artist detail screen to one of several actions, chosen by the integer
 * given at construction. Each click reads the activity's current fields (first track, type,
 * playlist name, recent track, view binding), so it acts on the screen's state at click time
 * rather than when the listener was made. Depending on the action it plays the first track, closes
 * the screen, toggles or starts playback through PlayerService, reloads the tracks, or opens a
 * search or track-selection fragment in the activity's fragment container.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.common.ActivityUtils;
import app.ui.SearchFragment;
import app.ui.TrackSelectFragment;

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails;

import kotlin.jvm.internal.Intrinsics;

// One listener class serving several buttons of AlbumArtistDetails; action picks the handler.
public final class AlbumArtistClickListener implements View.OnClickListener {

    /**
     * Any action value stores the activity. Values outside 0 to 6 fall to the last branch of
     * onClick.
     */
    public AlbumArtistClickListener(AlbumArtistDetails details, int selectedAction) {
        this.action = selectedAction;
        switch (selectedAction) {
            default:
                this.albumArtistDetails = details;
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        AlbumArtistDetails albumArtistDetails = this.albumArtistDetails;
        switch (action) {
            case 0:
                // Kotlin's null check throws if the activity reference is null; every branch
                // repeats it before using the activity.
                Intrinsics.checkNotNullParameter(albumArtistDetails, "this$0");
                TracksInfo tracksInfo = albumArtistDetails.firstTrack;
                // With no first track set, the click does nothing.
                if (tracksInfo != null) {
                    // Passes the screen's type and playlist name along with the track.
                    albumArtistDetails.playTrack(tracksInfo, albumArtistDetails.type, albumArtistDetails.playlistName);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(albumArtistDetails, "this$0");
                albumArtistDetails.finish();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(albumArtistDetails, "this$0");
                // A running service gets a play/pause command for the recent track. Otherwise the
                // service is started with that track as an intent extra, so playback can begin
                // from a stopped player.
                if (ActivityUtils.isServiceRunning(albumArtistDetails, PlayerService.class)) {
                    ActivityUtils.sendPlayerCommand(albumArtistDetails, EnumsMediaPlayer.PLAY_PAUSE_CONTROLS.getValue(), "", ActivityUtils.toTracksInfo(albumArtistDetails.recentTrack), albumArtistDetails.recentTrack.getScreenType(), albumArtistDetails.recentTrack.getScreenTypeName(), 0L, false, false);
                    return;
                }
                TracksInfo tracksInfo2 = ActivityUtils.toTracksInfo(albumArtistDetails.recentTrack);
                String screenType = albumArtistDetails.recentTrack.getScreenType();
                String screenTypeName = albumArtistDetails.recentTrack.getScreenTypeName();
                Intent intent = new Intent(albumArtistDetails, PlayerService.class);
                intent.putExtra("songObjectToPlayed", tracksInfo2);
                intent.putExtra("type", screenType);
                intent.putExtra("typeName", screenTypeName);
                // From API 26 (Android 8.0) the service is started as a foreground service, and
                // the platform then expects it to call startForeground promptly.
                if (Build.VERSION.SDK_INT >= 26) {
                    albumArtistDetails.startForegroundService(intent);
                    return;
                } else {
                    albumArtistDetails.startService(intent);
                    return;
                }
            case 3:
                Intrinsics.checkNotNullParameter(albumArtistDetails, "this$0");
                // Actions 3, 4 and 5 all reload the track list.
                albumArtistDetails.refreshTracks();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(albumArtistDetails, "this$0");
                albumArtistDetails.refreshTracks();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(albumArtistDetails, "this$0");
                albumArtistDetails.refreshTracks();
                return;
            case 6:
                Intrinsics.checkNotNullParameter(albumArtistDetails, "this$0");
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                // These keys carry the played-list type and the recent track's screen type, name
                // and path to SearchFragment.
                bundle.putString("type", EnumsMediaPlayer.PLAYED_LIST.getValue());
                bundle.putString("screenType", albumArtistDetails.recentTrack.getScreenType());
                bundle.putString("screenTypeName", albumArtistDetails.recentTrack.getScreenTypeName());
                bundle.putString("trackToPlayPath", albumArtistDetails.recentTrack.getSongPath());
                searchFragment.setArguments(bundle);
                FragmentTransaction beginTransaction = albumArtistDetails.getSupportFragmentManager().beginTransaction();
                Intrinsics.checkNotNullExpressionValue(beginTransaction, "supportFragmentManager.beginTransaction()");
                // replace removes whatever fragment is in the container. Both fragment branches
                // use the FRAGMENT_OPENED tag, so a lookup by that tag finds whichever was opened
                // last.
                beginTransaction.replace(albumArtistDetails.binding.fragmentContainer.getId(), searchFragment, EnumsMediaPlayer.FRAGMENT_OPENED.getValue());
                // Putting the transaction on the back stack lets Back undo it and restore the
                // previous container content.
                beginTransaction.addToBackStack(null);
                beginTransaction.commit();
                return;
            default:
                Intrinsics.checkNotNullParameter(albumArtistDetails, "this$0");
                // Only a screen whose type equals the PLAYLISTS value opens track selection. Any
                // other type ignores the click.
                if (Intrinsics.areEqual(albumArtistDetails.type, EnumsMediaPlayer.PLAYLISTS.getValue())) {
                    TrackSelectFragment trackSelectFragment = new TrackSelectFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("playListName", albumArtistDetails.playlistName);
                    trackSelectFragment.setArguments(bundle2);
                    FragmentTransaction beginTransaction2 = albumArtistDetails.getSupportFragmentManager().beginTransaction();
                    Intrinsics.checkNotNullExpressionValue(beginTransaction2, "supportFragmentManager.beginTransaction()");
                    // add, unlike the search branch's replace, keeps existing fragments in the
                    // container beneath the new one.
                    beginTransaction2.add(albumArtistDetails.binding.fragmentContainer.getId(), trackSelectFragment, EnumsMediaPlayer.FRAGMENT_OPENED.getValue());
                    beginTransaction2.addToBackStack(null);
                    beginTransaction2.commit();
                    return;
                }
                return;
        }
    }

    /**
     * Selects the onClick branch, fixed for the listener's lifetime.
     */
    public final int action;

    public final AlbumArtistDetails albumArtistDetails;
}
