/*
 * Toggles the favourite state of the PlayerScreen's current trackToPlay. It checks the repository
 * for the track's path, then removes or adds the favourite accordingly. It also shows a toast and
 * swaps the heart icon on the favourite button.
 */
package app.callbacks

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class ToggleFavouriteTask(
    private val screen: PlayerScreen
) {

    fun toggle() {
        with(screen) {

            // check if song is already favourite
            val data = viewModel.repository.isSongPathAvailable(trackToPlay.songPath)

            // True means the path is already a favourite, so this call removes it; false adds it.
            if (data) {

                viewModel.repository.dao.removeFavourite(trackToPlay.songPath)
                showToast(getString(R.string.removedFromFavourite))

                // The icon swap is launched on the main dispatcher so the ImageView is updated on
                // the UI thread, whatever thread toggle runs on.
                CoroutineScope(Dispatchers.Main).launch {
                    Glide.with(screen)
                        .load(R.drawable.ic_heart)
                        .into(findViewById<ImageView>(R.id.favouriteBtn))
                }

            } else {

                viewModel.repository.addFavourite(trackToPlay)
                showToast(getString(R.string.addedToFavourite))

                CoroutineScope(Dispatchers.Main).launch {
                    Glide.with(screen)
                        .load(R.drawable.ic_heart_filled)
                        .into(findViewById<ImageView>(R.id.favouriteBtn))
                }
            }
        }
    }
}
