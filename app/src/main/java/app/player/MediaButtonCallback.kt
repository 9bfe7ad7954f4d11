/*
 * Handles media-session callbacks for the player service. Session transport commands call the
 * service directly, while raw media-button intents become intents that start the service. A key
 * press starts the service with the mapped command, and repeated down events while the key is held
 * can send a long-press message. Press time, hold state and the pending skip flag live in shared
 * static fields on MediaButtonIntentReceiver, so each headset press is judged against the previous
 * one. A key release clears the hold.
 */
package app.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import app.common.ActivityUtils
import common.MediaButtonIntentReceiver
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService

class MediaButtonCallback(private val service: PlayerService) : MediaSessionCompat.Callback() {
    // Media button event
    override fun onMediaButtonEvent(mediaButtonIntent: Intent): Boolean {
        val mediaButtonReceiver: BroadcastReceiver = MediaButtonIntentReceiver()
        val context: Context = service
        val intentAction = mediaButtonIntent.action

        if ( android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY == intentAction
        ) {
            return false
        } else if (
            Intent.ACTION_MEDIA_BUTTON == intentAction
        ) {
            // The event supplies the key code, whether it is a press or a release, and an uptime
            // timestamp used for the double-press and long-press timing below.
            val event = mediaButtonIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_KEY_EVENT) as KeyEvent
            val keycode = event.keyCode
            val action = event.action
            val eventTime = event.eventTime

            ActivityUtils.log("PlayerService", "in Media Button Intent Receiver > $keycode", true)

            // Map media keys to actions
            val command = when (keycode) {
                // Headset hook and play/pause both map to toggle. Any other key gives null and is
                // reported as handled without action.
                android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> EnumsMediaPlayer.TOGGLE.value
                android.view.KeyEvent.KEYCODE_HEADSETHOOK -> EnumsMediaPlayer.TOGGLE.value
                android.view.KeyEvent.KEYCODE_MEDIA_NEXT -> EnumsMediaPlayer.NEXT_TRACK.value
                android.view.KeyEvent.KEYCODE_MEDIA_PREVIOUS -> EnumsMediaPlayer.PREVIOUS_TRACK.value
                android.view.KeyEvent.KEYCODE_MEDIA_PAUSE -> EnumsMediaPlayer.PAUSE1.value
                android.view.KeyEvent.KEYCODE_MEDIA_PLAY -> EnumsMediaPlayer.PLAY1.value
                else -> null
            }

            if (command != null) {
                if (action == android.view.KeyEvent.ACTION_DOWN) {
                    // keyHeld is true only between a handled press and its release, so a down
                    // event here is a repeat from holding the key.
                    if (MediaButtonIntentReceiver.keyHeld) {
                        // Handle long press
                        if (EnumsMediaPlayer.TOGGLE.value == command || EnumsMediaPlayer.PAUSE1.value == command || EnumsMediaPlayer.PLAY1.value == command) {
                            val lastTime = MediaButtonIntentReceiver.lastPressTime
                            // Every branch except a single headset press resets lastPressTime to
                            // 0, so only a held headset key gets past this check. Example: a press
                            // stored at 5000 ms and a repeat at 6200 ms give 1200 > 1000, so
                            // message 1 is sent.
                            if (lastTime != 0L && eventTime - lastTime > 1000L) {
                                MediaButtonIntentReceiver.longPressHandler.sendMessage(
                                    MediaButtonIntentReceiver.longPressHandler.obtainMessage(
                                        1,
                                        context
                                    )
                                )
                            }
                        }
                    } else if (event.repeatCount == 0) {
                        // Handle single press
                        val serviceIntent = Intent(context, PlayerService::class.java)
                        serviceIntent.action = command

                        // && binds tighter than ||, so this matches either a headset press within
                        // 300 ms of the stored press or the next key. Example: a press stored at
                        // 5000 ms and a second press at 5200 ms give 200 < 300, a double press.
                        if (keycode == android.view.KeyEvent.KEYCODE_HEADSETHOOK && eventTime - MediaButtonIntentReceiver.lastPressTime < 300L || keycode == android.view.KeyEvent.KEYCODE_MEDIA_NEXT) {
                            // Double click or next key - next
                            serviceIntent.putExtra(EnumsMediaPlayer.CMDNAME.value, EnumsMediaPlayerInt.ACTION_NEXT.value)
                            // The service acts on the action, so a double headset press must carry next.
                            serviceIntent.action = EnumsMediaPlayer.NEXT_TRACK.value
                            // From Android O a service started from the background must be started
                            // as a foreground service, hence this version check in every branch.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(serviceIntent)
                                ActivityUtils.log("PlayerService", "in Media Button Intent Receiver > ACTION_NEXT", true)
                            } else {
                                context.startService(serviceIntent)
                            }
                            // Resetting to 0 stops the next headset press from pairing with this
                            // one as a double press.
                            MediaButtonIntentReceiver.lastPressTime = 0
                        } else if (keycode != android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && keycode != android.view.KeyEvent.KEYCODE_MEDIA_PAUSE && keycode != android.view.KeyEvent.KEYCODE_MEDIA_PLAY) {
                            if (keycode == android.view.KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                                serviceIntent.putExtra(EnumsMediaPlayer.CMDNAME.value, EnumsMediaPlayer.PREVIOUS_TRACK.value)
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    context.startForegroundService(serviceIntent)
                                    ActivityUtils.log("PlayerService", "in Media Button Intent Receiver > ACTION_PREVIOUS", true)
                                } else {
                                    context.startService(serviceIntent)
                                }
                                MediaButtonIntentReceiver.lastPressTime = 0
                            } else {
                                ActivityUtils.log("PlayerService", "in Media Button Intent Receiver > else", true)
                                // Storing this time lets a second press within 300 ms count as a
                                // double press, and lets a held key count as a long press after
                                // 1000 ms.
                                MediaButtonIntentReceiver.lastPressTime = eventTime
                                // A single headset press toggles like the play/pause key.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    context.startForegroundService(serviceIntent)
                                } else {
                                    context.startService(serviceIntent)
                                }
                            }
                        } else {
                            // The play/pause, pause and play keys arrive here. The intent keeps
                            // the key's own action, while the extra names toggle.
                            serviceIntent.putExtra(EnumsMediaPlayer.CMDNAME.value, EnumsMediaPlayer.TOGGLE.value)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(serviceIntent)
                                ActivityUtils.log("PlayerService", "in Media Button Intent Receiver > TOGGLE", true)
                            } else {
                                context.startService(serviceIntent)
                            }
                            MediaButtonIntentReceiver.lastPressTime = 0
                        }

                        MediaButtonIntentReceiver.skipPending = false
                        // Marking the key as held sends further down events to the long-press path
                        // until a release arrives.
                        MediaButtonIntentReceiver.keyHeld = true
                    }
                } else {
                    // On release, any pending long-press message is dropped and the hold ends, so
                    // the next down event counts as a new press.
                    MediaButtonIntentReceiver.longPressHandler.removeMessages(1)
                    MediaButtonIntentReceiver.keyHeld = false
                }

                if (mediaButtonReceiver.isOrderedBroadcast) {
                    mediaButtonReceiver.abortBroadcast()
                }
            }
            // Every media-button intent is reported as handled, even for unmapped keys.
            // Noisy-audio and other actions return false.
            return true
        }
        return false
    }

    override fun onPause() {
        service.pausedManually = false
        service.pausePlayback()
    }

    override fun onPlay() {
        service.resumePlayback()
    }

    override fun onSkipToNext() {
        // Skip-next from the session passes isForceFully = true, while skip-previous uses the
        // service's default.
        service.skipToNext(isForceFully = true)
    }

    override fun onSkipToPrevious() {
        service.skipToPrevious()
    }

    override fun onSeekTo(pos: Long) {
    }
}
