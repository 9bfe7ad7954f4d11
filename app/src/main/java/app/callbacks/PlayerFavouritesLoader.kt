/*
 * Fills the player's up-next list from the favourites table, converting each Favourites row to a
 * track, and then lets PlayerScreen show the list.
 */
package app.callbacks

import app.common.ActivityUtils
import app.common.AppState
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Favourites
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import kotlin.jvm.internal.Lambda

class PlayerFavouritesLoader(
    val playerScreen: PlayerScreen,
) : Lambda<Unit>(1), (List<Favourites>) -> Unit {

    /**
     * A non-empty AppState.tracks takes precedence over the favourites passed in. Either way the
     * entries are appended to tracksList, not substituted, before the theme layout is applied.
     */
    override fun invoke(p1: List<Favourites>) {
        val favourites = p1 as List<Favourites>
        val stateTracks = AppState.tracks
        if (stateTracks.size > 0) {
            playerScreen.tracksList.addAll(stateTracks)
        } else {
            // Each favourite becomes one track, in the given order, so 4 favourites append 4
            // tracks after whatever tracksList already held.
            for (i in favourites) {
                playerScreen.tracksList.add(ActivityUtils.favouriteToTrack(i))
            }
        }
        PlayerScreen.showUpNextTracks(playerScreen)
        return Unit
    }

}
