package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails

/** Replaces the adapter item at [position] with the updated track and refreshes it. */
class AlbumArtistItemUpdater(
    private val albumArtistDetails: AlbumArtistDetails,
    private val position: Int
) : (TracksInfo) -> Unit {
    override fun invoke(tracksInfo: TracksInfo): Unit {
        val adapter = albumArtistDetails.albumArtistAdapter
        // position must be a valid index. Removing and then inserting keeps the list size and
        // other indices unchanged, so a single notifyItemChanged fits.
        adapter.tracks.removeAt(position)
        adapter.tracks.add(position, tracksInfo)
        adapter.notifyItemChanged(position)
        return Unit
    }
}
