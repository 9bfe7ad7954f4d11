/*
 * A TracksInfo callback that ignores every value it receives.
 */
package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

object NoOpTrackInfoAction : (TracksInfo) -> Unit {
    override fun invoke(info: TracksInfo) {
        // no-op
    }
}
