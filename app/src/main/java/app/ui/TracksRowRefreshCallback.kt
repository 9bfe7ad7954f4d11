/*
 * Redraws position 0 of the owner's tracksRowAdapter. invoke must get an Activity, which is also
 * used to check whether PlayerService is running when isPlaying is set.
 */
package app.ui

import android.app.Activity
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService

class TracksRowRefreshCallback(private val isPlaying: Boolean, private val adapterHolder: TracksFragment) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val activity = value as Activity
        if (isPlaying) {
            if (ActivityUtils.isServiceRunning(activity, PlayerService::class.java)) {
                adapterHolder.tracksRowAdapter.notifyItemChanged(0)
            } else {
                adapterHolder.tracksRowAdapter.notifyItemChanged(0)
            }
        } else {
            adapterHolder.tracksRowAdapter.notifyItemChanged(0)
        }
    }
}
