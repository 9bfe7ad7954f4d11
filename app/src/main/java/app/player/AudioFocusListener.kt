/*
 * Turns AudioManager focus changes into PlayerService calls, sharing two flags with the service:
 * wasStopped, set here when a focus loss paused playback, and pausedManually, which this listener
 * only reads.
 */
package app.player

import android.media.AudioManager
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService

/**
 * Audio focus for the player service: losing focus pauses what is playing and marks it as stopped;
 * regaining focus resumes it, unless the user paused it in the meantime.
 */
class AudioFocusListener(private val service: PlayerService) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // Other values, such as a loss where ducking is allowed, match no branch and leave
            // playback as it is.
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                if (service.mediaPlayer.isPlaying) {
                    service.pausePlayback()
                    // Set only when something was playing, so a later gain cannot start a track
                    // that was already paused.
                    service.wasStopped = true
                }
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (service.wasStopped && !service.pausedManually) {
                    service.resumePlayback()
                }
            }
        }
    }
}
