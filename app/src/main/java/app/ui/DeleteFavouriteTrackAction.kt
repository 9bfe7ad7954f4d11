/*
 * First step of deleting a favourite: it asks the repository for the last played track, and
 * DeleteIfNotRecentFavouriteAction decides from that answer whether and how the delete goes ahead.
 */
package app.ui

import android.app.Activity
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

class DeleteFavouriteTrackAction(
    val fragment: FavouritesFragment,
    val track: TracksInfo,
    val position: Int,
) : (Activity) -> Unit {
    override fun invoke(act: Activity) {
        // The DeleteIfNotRecentFavouriteAction handed to fetchLastTrackInfo gets this track, position and
        // activity.
        fragment.viewModel.repository.fetchLastTrackInfo(DeleteIfNotRecentFavouriteAction(track, fragment, position, act))
    }
}
