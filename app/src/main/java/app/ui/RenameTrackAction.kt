/*
 * Starts a rename for a favourites track, given the recent track to compare against. A null recent
 * track, or one with a different path, opens the rename alert dialog with the track's title. That
 * dialog gets a FavouriteUpdateAction, which replaces the row at position once the dialog hands it
 * a track.
 */
package app.ui

import app.common.ActivityUtils.runIfAttached
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import kotlin.jvm.internal.Lambda
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class RenameTrackAction(
  private val track: TracksInfo,
  private val fragment: FavouritesFragment, private val position: Int
) : Lambda<Unit>(1), (RecentTrack?) -> Unit {
  override fun invoke(recentTrack: RecentTrack?) {
    // If the recent track has the same path, renaming goes through RenameErrorAction instead of
    // the edit dialog.
    if (recentTrack != null && recentTrack.songPath == track.songPath) {
      // runIfAttached receives the fragment and RenameErrorAction together and decides whether the
      // action runs.
      runIfAttached(fragment, RenameErrorAction(fragment))
    } else {
      val context = fragment.context
      // A detached fragment has a null context, and in that case no dialog is shown.
      context?.let {
        fragment.alertDialogs.showAlertDialog(EnumsMediaPlayer.RENAMING_TRACK.value,
          fragment.resources.getString(R.string.rename), track.songTitle, null, null, it, track,
          null, fragment.mediaPrefs.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value),
          FavouriteUpdateAction(
            fragment,
            position
          )
        )
      }

    }
  }
}
