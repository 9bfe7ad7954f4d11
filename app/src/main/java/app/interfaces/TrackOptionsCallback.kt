/*
 * A single-method callback; it receives the tapped view, the row's item and its position, and the
 * implementer decides what the options do.
 */
package app.interfaces

import android.view.View
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

/** Options of a duplicate-track row (TrackThumbAdapter -> ScanMediaFragment). */
interface TrackOptionsCallback {
    fun showTrackOptions(view: View, item: TracksInfo, position: Int)
}
