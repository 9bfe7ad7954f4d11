package listeners

import android.view.View
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Favourites
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

/** Favourite rows and header (FavouritesAdapter -> the favourites screen). */
interface FavouritesListener {
    fun onFavouriteClick(favourite: Favourites)
    fun onOptionsClick(favourite: Favourites, position: Int)
    fun onFavouriteOptions(view: View, track: TracksInfo, position: Int)
    fun onFavouriteToggle(view: View, track: TracksInfo, position: Int)
    fun onFilterClick()
    fun onShuffleClick()
    fun onDismiss()
}
