/*
 * Acts as an Activity callback that opens AddToScreen for an album's multiple tracks and passes
 * along the album name, which may be null.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AddToScreen

class AddToScreenAction(
    val albumName: String?,
    val fragment: AlbumsFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val backIntent = Intent(activity, AddToScreen::class.java)
        backIntent.putExtra("type", EnumsMediaPlayer.MULTIPLE_TRACKS.value)
        backIntent.putExtra("albumName", albumName)
        // Null passes no launch options. The result goes to the callback registered with the
        // fragment's launcher.
        fragment.activityResultLauncher.launch(backIntent, null)
    }
}
