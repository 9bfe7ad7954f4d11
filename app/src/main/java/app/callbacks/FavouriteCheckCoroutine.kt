/*
 * Looks up the song path on the calling thread, then uses Glide on the main thread to show a
 * filled or outline heart in favouriteBtn.
 */
package app.callbacks

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Checks whether [songPath] is a favourite and sets the favourite button's icon on the main thread.
 */
fun checkingAndSettingFavouriteButton(screen: PlayerScreen, songPath: String) {
    if (screen.viewModel.repository.isSongPathAvailable(songPath)) {
        CoroutineScope(Dispatchers.Main).launch {
            // Glide rejects loads for a destroyed activity, so this check runs inside the
            // coroutine, when the load actually happens.
            if (screen.isDestroyed) return@launch

            Glide.with(screen)
                .load(R.drawable.ic_heart_filled)
                .into(screen.findViewById<ImageView>(R.id.favouriteBtn))
        }
    } else {
        CoroutineScope(Dispatchers.Main).launch {
            // Same guard as the filled-heart branch, since each branch launches its own coroutine.
            if (screen.isDestroyed) return@launch

            Glide.with(screen)
                .load(R.drawable.ic_heart)
                .into(screen.findViewById<ImageView>(R.id.favouriteBtn))
        }
    }
}
