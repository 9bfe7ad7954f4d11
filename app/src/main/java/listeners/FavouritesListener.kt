/*
 * Row taps hand over the stored Favourites row. The options and toggle callbacks hand over the
 * tapped view, the row's TracksInfo and its adapter position; shuffle and dismiss carry no data.
 */
package listeners

import android.view.View
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Favourites
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

/**
 * Favourite rows and header (FavouritesAdapter -> the favourites screen): onFavouriteOptions is the options
 * button, onFavouriteToggle the sort label or icon, onShuffleClick and onDismiss the play-mode label or icon.
 */
interface FavouritesListener {
    fun onFavouriteClick(favourite: Favourites)
    fun onFavouriteOptions(view: View, track: TracksInfo, position: Int)
    fun onFavouriteToggle(view: View, track: TracksInfo, position: Int)
    fun onShuffleClick()
    fun onDismiss()
}
