/*
 * Reduces media-button broadcasts to the first key-down of each press, maps its key code to an
 * EnumsMediaPlayer action string and starts PlayerService with that action. Other actions, intents
 * without a key event and keys outside the five handled ones end without starting anything.
 * onReceive does not touch the companion. The companion's fields are static, so the press state
 * outlives each receiver instance, and its handler runs on the main looper.
 */
package common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService

/**
 * Media-button receiver named by the media session and the manifest. It hands each key press to
 * PlayerService as the action the service handles. Its companion holds the press state that
 * MediaButtonCallback keeps between key events (held key, last press time, long press).
 */
class MediaButtonIntentReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_MEDIA_BUTTON) return
        val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return
        // Key-ups and the auto-repeats of a held key (repeatCount 1, 2, ...) return here, so
        // holding play/pause sends one toggle, not a stream.
        if (event.action != KeyEvent.ACTION_DOWN || event.repeatCount != 0) return
        val command = when (event.keyCode) {
            // The headset hook button acts as play/pause.
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK -> EnumsMediaPlayer.TOGGLE.value
            KeyEvent.KEYCODE_MEDIA_NEXT -> EnumsMediaPlayer.NEXT_TRACK.value
            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> EnumsMediaPlayer.PREVIOUS_TRACK.value
            KeyEvent.KEYCODE_MEDIA_PAUSE -> EnumsMediaPlayer.PAUSE1.value
            KeyEvent.KEYCODE_MEDIA_PLAY -> EnumsMediaPlayer.PLAY1.value
            else -> return
        }
        context.startService(Intent(context, PlayerService::class.java).setAction(command))
    }

    companion object {
        /** True from a handled key-down until the key is released. */
        @JvmStatic var keyHeld = false
        /** Event time of the last single press, 0 when no double press can follow. */
        @JvmStatic var lastPressTime = 0L
        /** True once a long press has skipped, so one hold skips only once. */
        @JvmStatic var skipPending = false
        /** Message 1 (obj: a Context) is a long press of play or pause: it skips to the next track. */
        @JvmStatic val longPressHandler = Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == 1 && !skipPending) {
                // Set before the service start, so a second message 1 in the same hold finds it
                // true and does nothing.
                skipPending = true
                // Any obj other than a Context throws ClassCastException here.
                val context = msg.obj as Context
                context.startService(Intent(context, PlayerService::class.java).setAction(EnumsMediaPlayer.NEXT_TRACK.value))
            }
            true
        }
    }
}
