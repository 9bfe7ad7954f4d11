/*
 * Runnable that performs one of several player-screen tasks, chosen by branch: observing the last
 * track to build the up-next list, reloading the play queue from the data source, hiding the toast
 * text, expanding the native ad media area, restarting the player screen, or hiding the ad media
 * background. Every task works on fields and views of the one PlayerScreen it holds, and each case
 * returns without falling through into the next. The reload task only starts the query. Results
 * come back through the callback object it creates for that source, and each of those callbacks is
 * built with the same screen.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen;

import java.util.Objects;

import app.common.ActivityUtils;
import music.musicplayer.mp3player.musicapps.musicdownloader.R;
import viewmodel.MainViewModel;

public final class PlayerScreenAction implements Runnable {

    // Selects which of the shared actions this instance performs.
    public final int branch;
    public final PlayerScreen screen;

    public PlayerScreenAction(PlayerScreen playerScreen, int selectedBranch) {
        this.branch = selectedBranch;
        this.screen = playerScreen;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Values 0 to 4 pick a case. Any other value, including a negative one, runs the default
        // case that hides the ad media background.
        switch (branch) {
            case 0:
                PlayerScreen playerScreen0 = this.screen;
                // The screen is passed as the owner of this observer, which builds the up-next list
                // (layout type 6: horizontal) and marks the last track in it.
                playerScreen0.getViewModel().dataSource.getLastTrackInfo().observe(playerScreen0, new UpNextListObserver(playerScreen0, 6));
                return;
            // Reloads the queue for the screen's playType. The first value it equals decides which
            // data source query runs, and playTypeName supplies the artist, album, folder or
            // playlist name where one is needed.
            case 1:
                PlayerScreen playerScreen = this.screen;
                String currentPlayType = playerScreen.playType;
                // Objects.equals avoids an exception here when playType is null.
                if (Objects.equals(currentPlayType, EnumsMediaPlayer.ARTIST.getValue())) {
                    // In each matched case the current tracksList is emptied before the query is
                    // started.
                    playerScreen.tracksList.clear();
                    MainViewModel viewModel = playerScreen.getViewModel();
                    String artistTypeName = playerScreen.playTypeName;
                    PlayerSongsLoadedCallback playerSongsLoadedCallback = new PlayerSongsLoadedCallback(playerScreen);
                    // A null name fails here with a NullPointerException whose message names the
                    // parameter, before any query is made. The list has already been cleared by
                    // then.
                    Objects.requireNonNull(viewModel);
                    Objects.requireNonNull(artistTypeName, "artistName");
                    viewModel.dataSource.getOldTracksInArtist(artistTypeName, playerSongsLoadedCallback);
                    return;
                }
                if (Objects.equals(currentPlayType, EnumsMediaPlayer.ALBUM.getValue())) {
                    playerScreen.tracksList.clear();
                    MainViewModel viewModel2 = playerScreen.getViewModel();
                    String albumTypeName = playerScreen.playTypeName;
                    PlayerSongsUpdatedCallback playerSongsUpdatedCallback = new PlayerSongsUpdatedCallback(playerScreen);
                    Objects.requireNonNull(viewModel2);
                    Objects.requireNonNull(albumTypeName, "albumName");
                    viewModel2.dataSource.getOldTracksInAlbum(albumTypeName, playerSongsUpdatedCallback);
                    return;
                }
                if (Objects.equals(currentPlayType, EnumsMediaPlayer.FOLDER.getValue())) {
                    playerScreen.tracksList.clear();
                    MainViewModel viewModel3 = playerScreen.getViewModel();
                    String folderTypeName = playerScreen.playTypeName;
                    PlayerQueueCallback playerQueueCallback = new PlayerQueueCallback(playerScreen);
                    Objects.requireNonNull(viewModel3);
                    Objects.requireNonNull(folderTypeName, "folderName");
                    viewModel3.dataSource.getOldTracksInFolder(folderTypeName, playerQueueCallback);
                    return;
                }
                if (Objects.equals(currentPlayType, EnumsMediaPlayer.FAVOURITES.getValue())) {
                    playerScreen.tracksList.clear();
                    MainViewModel viewModel4 = playerScreen.getViewModel();
                    // Favourites, all tracks, recently played and most played need no name, so
                    // playTypeName is not read for them.
                    PlayerFavouritesLoader playerFavouritesLoader = new PlayerFavouritesLoader(playerScreen);
                    Objects.requireNonNull(viewModel4);
                    viewModel4.dataSource.getAllFavourites(playerFavouritesLoader);
                    return;
                }
                if (Objects.equals(currentPlayType, EnumsMediaPlayer.TRACKS.getValue())) {
                    playerScreen.tracksList.clear();
                    MainViewModel viewModel5 = playerScreen.getViewModel();
                    PlayerAllTracksLoader playerAllTracksLoader = new PlayerAllTracksLoader(playerScreen);
                    Objects.requireNonNull(viewModel5);
                    viewModel5.dataSource.getMusicFromDb(playerAllTracksLoader);
                    return;
                }
                if (Objects.equals(currentPlayType, EnumsMediaPlayer.PLAYLISTS.getValue())) {
                    playerScreen.tracksList.clear();
                    MainViewModel viewModel6 = playerScreen.getViewModel();
                    String playlistTypeName = playerScreen.playTypeName;
                    PlayerPlaylistLoader playerPlaylistLoader = new PlayerPlaylistLoader(playerScreen);
                    Objects.requireNonNull(viewModel6);
                    Objects.requireNonNull(playlistTypeName, "playListName");
                    viewModel6.dataSource.getOldTracksInPlaylist(playlistTypeName, playerPlaylistLoader);
                    return;
                }
                if (Objects.equals(currentPlayType, EnumsMediaPlayer.RECENTLY_ADDED.getValue())) {
                    playerScreen.tracksList.clear();
                    MainViewModel viewModel7 = playerScreen.getViewModel();
                    // Recently added passes the value from ActivityUtils.getRecentlyAddedSince()
                    // instead of a name.
                    long recentlyAddedSince = ActivityUtils.getRecentlyAddedSince();
                    PlayerTracksLoader playerTracksLoader = new PlayerTracksLoader(playerScreen);
                    Objects.requireNonNull(viewModel7);
                    viewModel7.dataSource.getRecentlyAddedPlaylist(recentlyAddedSince, playerTracksLoader);
                    return;
                }
                if (Objects.equals(currentPlayType, EnumsMediaPlayer.RECENTLY_PLAYED.getValue())) {
                    playerScreen.tracksList.clear();
                    MainViewModel viewModel8 = playerScreen.getViewModel();
                    PlayerQueueHistoryLoader playerQueueHistoryLoader = new PlayerQueueHistoryLoader(playerScreen);
                    Objects.requireNonNull(viewModel8);
                    viewModel8.dataSource.getRecentlyPlayedSongs(playerQueueHistoryLoader);
                    return;
                }
                if (Objects.equals(currentPlayType, EnumsMediaPlayer.MOST_PLAYED.getValue())) {
                    playerScreen.tracksList.clear();
                    MainViewModel viewModel9 = playerScreen.getViewModel();
                    PlayerHistoryLoader playerHistoryLoader = new PlayerHistoryLoader(playerScreen);
                    Objects.requireNonNull(viewModel9);
                    viewModel9.dataSource.getMostPlayedSongs(playerHistoryLoader);
                    return;
                }
                if (Objects.equals(currentPlayType, EnumsMediaPlayer.STORAGE.getValue())) {
                    playerScreen.tracksList.clear();
                    MainViewModel viewModel10 = playerScreen.getViewModel();
                    // Storage playback loads details for the single file of trackToPlay. A null
                    // trackToPlay throws with the message trackToPlay, after the list has been
                    // cleared.
                    TracksInfo tracksInfo = playerScreen.trackToPlay;
                    if (tracksInfo == null) {
                        throw new NullPointerException("trackToPlay");
                    }
                    String songPath = tracksInfo.getSongPath();
                    AddTrackCallback addTrackCallback = new AddTrackCallback(playerScreen);
                    Objects.requireNonNull(viewModel10);
                    Objects.requireNonNull(songPath, "songsPath");
                    viewModel10.dataSource.getSongDetails(songPath, addTrackCallback);
                    return;
                }
                // No listed play type matched, so the list stays as it was and nothing is loaded.
                return;
            case 2:
                PlayerScreen playerScreen1 = this.screen;
                ((TextView) playerScreen1.findViewById(R.id.toastText)).setVisibility(8);
                return;
            case 3:
                PlayerScreen playerScreen2 = this.screen;
                try {
                    // Any of these lookups returns null when the view is missing from the current
                    // layout. The resulting NullPointerException is swallowed, so the remaining
                    // steps stop but refreshAdViews below still runs.
                    FrameLayout frameLayout = (FrameLayout) ((RelativeLayout) playerScreen2.findViewById(R.id.native_container)).findViewById(R.id.admob_native_container);
                    // Visibility 0 is View.VISIBLE. The container and media view are shown, and
                    // the arrow switches to the up icon.
                    frameLayout.setVisibility(0);
                    ((MediaView) playerScreen2.findViewById(R.id.mediaView)).setVisibility(0);
                    ((ImageView) playerScreen2.findViewById(R.id.mediaArrowButton)).setImageResource(R.drawable.up_arrow);
                } catch (NullPointerException unused) {
                }
                playerScreen2.refreshAdViews();
                return;
            case 4:
                PlayerScreen playerScreen3 = this.screen;
                // Restarts the player by finishing this screen and opening a new PlayerScreen with
                // the same track, play type and type name. The notification and drive-mode extras
                // are set to false.
                playerScreen3.finish();
                Intent intent = new Intent(playerScreen3, PlayerScreen.class);
                intent.putExtra("IS_FROM_NOTIFICATION", false);
                TracksInfo tracksInfo2 = playerScreen3.trackToPlay;
                // This check runs after finish(), so a null trackToPlay throws
                // NullPointerException while the screen is already finishing.
                if (tracksInfo2 == null) {
                    throw new NullPointerException("trackToPlay");
                }
                intent.putExtra("songObjectToPlayed", tracksInfo2);
                intent.putExtra("type", playerScreen3.playType);
                intent.putExtra("typeName", playerScreen3.playTypeName);
                intent.putExtra("isDriveMode", false);
                playerScreen3.startActivity(intent);
                // Called right after startActivity so the switch from the old screen to the new
                // one uses the platform fade-in and fade-out animations.
                playerScreen3.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            default:
                PlayerScreen playerScreen4 = this.screen;
                FrameLayout frameLayout2 = playerScreen4.nativeAdView;
                // Throws NullPointerException if nativeAdView is null. Otherwise mediaViewBG
                // inside it is set to View.GONE.
                Objects.requireNonNull(frameLayout2);
                ((RelativeLayout) frameLayout2.findViewById(R.id.mediaViewBG)).setVisibility(8);
                return;
        }
    }
}
