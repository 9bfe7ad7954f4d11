package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails

/** Removes the pending item from the adapter and closes the screen when that succeeds, except for playlists. */
class AlbumArtistFinisher(
    private val albumArtistDetails: AlbumArtistDetails
) : (Int) -> Unit {
    override fun invoke(it: Int): Unit {
        // pendingPosition must be set before this runs, and the Int argument is ignored. Playlist
        // screens stay open after the removal.
        if (albumArtistDetails.albumArtistAdapter.removeItem(albumArtistDetails.pendingPosition!!)) {
            if (albumArtistDetails.type != EnumsMediaPlayer.PLAYLISTS.value) {
                albumArtistDetails.finish()
            }
        }
        return Unit
    }
}
