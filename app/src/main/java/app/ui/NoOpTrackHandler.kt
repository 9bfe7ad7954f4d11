/*
 * Track callback that ignores its argument and does nothing.
 */
package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

object NoOpTrackHandler : (TracksInfo) -> Unit {
    override fun invoke(it: TracksInfo) {}
}
