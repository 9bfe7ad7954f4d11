/*
 * Bridges MediaPlayer's completion event to the service; the finished player argument is not used,
 * and skipToNext chooses what plays next.
 */
package app.player

import android.media.MediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService

/**
 * A finished track moves on as the play mode says: not forced, so repeat-one plays it again.
 */
class PlaybackCompletionListener(private val service: PlayerService) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        service.skipToNext(false)
    }
}
