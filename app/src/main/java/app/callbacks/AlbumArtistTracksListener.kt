/*
 * Row callbacks from the album and artist detail list to its screen; showOptions also passes the
 * anchor view and row position.
 */
package app.callbacks

import android.view.View
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

/** Album/artist detail rows (AlbumArtistTracksAdapter -> AlbumArtistDetails). */
interface AlbumArtistTracksListener {
    /** A row was tapped: play its track on through the screen's list. */
    fun onTrackClick(track: TracksInfo)
    fun shuffleTracks()
    fun showOptions(view: View, track: TracksInfo, position: Int)
    fun onDismiss()
}
