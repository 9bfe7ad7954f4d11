/*
 * Extends Robolectric's media player shadow with a stored playback speed and a seek position that
 * is reported at once. A test opts in through its Config shadows.
 */
package testutil

import android.media.MediaPlayer
import android.media.PlaybackParams
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The host's media player: Robolectric's ShadowMediaPlayer with the speed settings (PlaybackParams)
 * a device's player has and the shadow lacks, and, like a device's player, the position a seek
 * goes to reported at once. Use with @Config(shadows = [SpeedMediaPlayer::class]).
 */
@Implements(MediaPlayer::class)
class SpeedMediaPlayer : ShadowMediaPlayer() {
    /**
     * Starts at normal speed; setPlaybackParams replaces the whole object.
     */
    private var params: PlaybackParams = PlaybackParams().setSpeed(1f)

    @Implementation
    protected fun getPlaybackParams(): PlaybackParams = params

    @Implementation
    protected fun setPlaybackParams(params: PlaybackParams) {
        this.params = params
    }

    @Implementation
    override fun getCurrentPosition(): Int = if (pendingSeek >= 0) pendingSeek else super.getCurrentPosition()
}
