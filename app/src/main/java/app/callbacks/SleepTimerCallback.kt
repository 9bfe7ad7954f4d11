/*
 * Handles a sleep-time choice on the player screen: when PlayerService is running, it sends a
 * STARTING_SLEEP_TIMER command carrying the chosen value and records it in AppState; otherwise it
 * only shows a not-playing toast.
 */
package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import app.common.ActivityUtils
import app.common.AppState

/**
 * Sleep timer selected.
 */
class SleepTimerCallback(private val playerScreen: PlayerScreen) : (Long) -> Unit {
    override operator fun invoke(p1: Long) {
        // The sleep time chosen in the dialog, in milliseconds (0 turns the timer off).
        val minute = p1
        if (ActivityUtils.isServiceRunning(playerScreen, PlayerService::class.java)) {
            ActivityUtils.sendPlayerCommand(
                context = playerScreen,
                action = EnumsMediaPlayer.STARTING_SLEEP_TIMER.value,
                seekPosition = "",
                track = null,
                type = null,
                typeName = "",
                sleepTime = minute,
                isForWord = false,
                isShake = false
            )
            // Recorded only after the command is sent, so AppState stays untouched when no service
            // runs; the Long is narrowed to Int here.
            AppState.sleepTimeMillis = minute.toInt()
        } else {
            playerScreen.showToast(playerScreen.resources.getString(R.string.noSongisplaying))
        }
    }
}
