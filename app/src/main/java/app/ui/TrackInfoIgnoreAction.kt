/*
 * A callback that accepts a TracksInfo and does nothing with it.
 */
package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import kotlin.jvm.internal.Lambda

class TrackInfoIgnoreAction : Lambda<Unit>(1), (TracksInfo) -> Unit {

    override fun invoke(track: TracksInfo) {
        // No action needed for the given track.
    }

    companion object {
        @JvmField
        val INSTANCE: TrackInfoIgnoreAction = TrackInfoIgnoreAction()
    }

}
