package app.ui

import app.common.runIfAttached
import app.common.showingMainThreadToast
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import kotlinx.coroutines.CoroutineScope
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Removes [info] from favourites if it is stored there and shows a confirmation toast.
 *
 * @param fragment host favourites fragment.
 * @param info favourite track to remove.
 */
class RemoveFavouriteCoroutine(private val fragment: FavouritesFragment, private val info: TracksInfo) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Checking first means a path that is not stored causes no delete and no toast.
    if (fragment.viewModel.repository.isSongPathAvailable(info.songPath)) {
        fragment.viewModel.repository.dao.removeFavourite(info.songPath)
        // The toast is routed through runIfAttached instead of the fragment's activity directly.
        fragment.runIfAttached { activity ->
            showingMainThreadToast(activity, fragment.resources.getString(R.string.removedFromFavourite))
        }
    }
  }
}
