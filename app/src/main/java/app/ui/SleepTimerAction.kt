package app.ui

import android.app.Activity
import app.common.AppState
import app.common.isServiceRunning
import app.common.sendPlayerBroadcast
import app.common.showToast
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer.STARTING_SLEEP_TIMER
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Starts the sleep timer when the player service is running, otherwise tells the user no song is playing.
 *
 * @property activity activity the action is sent from.
 * @property owner settings fragment used for user-facing strings.
 */
class SleepTimerAction(
    private val activity: Activity,
    private val owner: SettingsFragment
) : (Long) -> Unit {
    /**
     * Sends the timer start action and stores the selected duration.
     *
     * @param selectedSeconds timer duration.
     */
    override fun invoke(selectedSeconds: Long) {
        // Without a running player service nothing is sent and the stored value is left unchanged.
        if (!activity.isServiceRunning(PlayerService::class.java)) {
            showToast(activity, owner.resources.getString(R.string.noSongisplaying))
            return
        }
        sendPlayerBroadcast(activity, STARTING_SLEEP_TIMER.value, "", null, null, "", selectedSeconds, false, false)
        // toInt keeps only the low 32 bits, so a Long above Int.MAX_VALUE wraps instead of
        // clamping; 90 stays 90.
        AppState.sleepTimeMillis = selectedSeconds.toInt()
    }
}
