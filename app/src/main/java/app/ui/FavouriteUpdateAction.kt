/*
 * Replaces the favourites entry at a fixed position with a Favourites copy of the track it is
 * invoked with, then tells the adapter that this one row changed. RenameTrackAction passes it as
 * the callback of the rename dialog.
 */
package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Favourites
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import kotlin.jvm.internal.Lambda

class FavouriteUpdateAction(private val fragment: FavouritesFragment, private val position: Int) : Lambda<Unit>(1), (TracksInfo) -> Unit {

    override fun invoke(track: TracksInfo) {
        val adapter = fragment.favouriteTracksAdapter
        val rowIndex = position
        // Copies each TracksInfo field one to one, so the row reflects the track's current title,
        // path and other values.
        val favourites = Favourites(
                songID = track.songID,
                songTitle = track.songTitle,
                songArtist = track.songArtist,
                songAlbum = track.songAlbum,
                songDuration = track.songDuration,
                trackThumb = track.trackThumb,
                songPath = track.songPath,
                songSize = track.songSize,
                songDateModified = track.songDateModified,
                parentDirectory = track.parentDirectory
        )

        // Removing then inserting at the same rowIndex replaces the entry in place. position must be
        // within the list bounds or removeAt throws.
        adapter.favourites.removeAt(rowIndex)
        adapter.favourites.add(rowIndex, favourites)
        // A single change notification is enough because the list size does not change.
        adapter.notifyItemChanged(rowIndex)
    }

}
