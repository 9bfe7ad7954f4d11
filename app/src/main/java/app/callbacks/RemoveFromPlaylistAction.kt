/*
 * Receives the most recent track once it is known, then either refuses or carries out removal of a
 * track from a named playlist on the album/artist details screen.
 */
package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails
import app.common.ActivityUtils
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/** Removes [trackPath] from [playlistName] unless it is the most recent track, in which case only a message is shown. */
class RemoveFromPlaylistAction(
    private val trackPath: String,
    private val albumArtistDetails: AlbumArtistDetails,
    private val playlistName: String
) : (RecentTrack?) -> Unit {
    override fun invoke(p1: RecentTrack?): Unit {
        // p1 is the most recent track or null; the comparison below is exact string equality, so a
        // path that differs only in letter case counts as a different track and is removed.
        val recentTrackCheckDelete = p1
        // Only an exact path match with the most recent track blocks removal, and a null recent
        // track always allows it. The message reuses the rename error string.
        if (recentTrackCheckDelete != null && recentTrackCheckDelete.songPath == trackPath) {
            // The text is looked up from the screen's resources, so it follows the screen's
            // current locale.
            val message = albumArtistDetails.resources.getString(R.string.unableToRename)
            ActivityUtils.showToast(albumArtistDetails, message)
        } else {
            albumArtistDetails.viewModel.removeTrackFromPlaylist(trackPath, playlistName)
        }
        return Unit
    }
}
