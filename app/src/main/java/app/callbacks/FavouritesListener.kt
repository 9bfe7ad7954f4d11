package app.callbacks

import android.view.View
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

/** Album/artist detail rows (AlbumArtistTracksAdapter -> AlbumArtistDetails). */
interface FavouritesListener {
    fun shuffleTracks()
    fun showOptions(view: View, track: TracksInfo, position: Int)
    fun onDismiss()
}
