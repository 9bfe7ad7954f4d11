/*
 * Converts each loaded Favourites row to TracksInfo and hands the owner's whole tracks list to the
 * search adapter in play-list view mode.
 */
package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Favourites
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt
import app.common.ActivityUtils

class FavouritesLoadCallback(
    private val owner: SearchFragment
) : (List<Favourites>) -> Unit {
    override fun invoke(favouritesList: List<Favourites>) {
        // The list is appended to without being cleared, so earlier entries stay first. An empty
        // input still refreshes the adapter.
        for (favourites in favouritesList) {
            val tracksInfo = ActivityUtils.toTracksInfo(favourites)
            owner.tracks.add(tracksInfo)
        }
        owner.searchRowAdapter.setTracks(
            owner.tracks, EnumsMediaPlayerInt.VIEW_PLAY_LIST.value,
            false
        )
    }
}
