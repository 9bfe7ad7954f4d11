/*
 * Starts AddToScreen for one track, with the single-track type and the track as extras. It
 * launches through the fragment's addToScreenLauncher, so the answer reaches that launcher's
 * FragmentCallbacks.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AddToScreen

class OpenAddToScreen(
    private val track: TracksInfo,
    private val fragment: TracksFragment
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val intent = Intent(activity, AddToScreen::class.java)
        intent.putExtra("type", EnumsMediaPlayer.SINGLE_TRACK.value)
        // This putExtra overload compiles only because TracksInfo is Parcelable or Serializable.
        intent.putExtra("tracksInfo",track)
        fragment.addToScreenLauncher.launch(intent, null)
    }
}
