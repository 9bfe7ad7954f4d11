/*
 * Counts down a given duration one second at a time. On each tick it publishes the remaining time
 * as text to the service's repository. At the end it cancels the timer in the service, clears that
 * text, releases the player and lets the service stop if idle.
 */
package app.player

import android.os.CountDownTimer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService

/**
 * Sleep Timer Helper
 */
class SleepTimer constructor(duration: Long, val service: PlayerService) : CountDownTimer(duration, 1000) {

    override fun onFinish() {
        service.cancelSleepTimer()
        service.musicRepository.sleepTimerText.value = null
        service.releasePlayer()
        service.stopSelfIfIdle()
    }

    override fun onTick(millisUntilFinished: Long) {
        val time = millisUntilFinished.toString()
        // Format the remaining milliseconds as [h:]mm:ss
        val remaining = try {
            val totalSeconds = (if (time.isEmpty()) "00000" else time).toLong() / 1000
            // Example: 3725000 ms gives 3725 s, which is 1 h, 2 min and 5 s, shown as "1:02:05".
            // 65000 ms has no hours and is shown as "01:05".
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds - hours * 3600) / 60
            val seconds = totalSeconds - (minutes * 60 + hours * 3600)
            val minutesText = if (minutes >= 10L) "$minutes" else "0$minutes"
            val secondsText = if (seconds >= 10L) "$seconds" else "0$seconds"
            if (hours > 0L) "$hours:$minutesText:$secondsText" else "$minutesText:$secondsText"
        } catch (e: Exception) {
            "00"
        }
        service.musicRepository.sleepTimerText.value = remaining
    }
}
