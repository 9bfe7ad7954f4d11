package app.ui

import android.app.Activity
import app.common.isServiceRunning
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * The home bar's button while the last track is reported playing: the pause icon when PlayerService
 * runs, else the play icon.
 */
class PlayPauseIconUpdater(private val fragment: HomeFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (activity.isServiceRunning(PlayerService::class.java)) {
            fragment.binding.backButton.setImageResource(R.drawable.ic_pause)
        } else {
            fragment.binding.backButton.setImageResource(R.drawable.ic_play_icon)
        }
    }
}
