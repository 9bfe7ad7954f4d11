/*
 * Stateless callback that accepts a track and does nothing.
 */
package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

object EmptyTrackCallback : (TracksInfo) -> Unit {
    override fun invoke(track: TracksInfo) = Unit
}
