/*
 * Captures the row's track and position when the listener is made, so a click reports those values
 * even if the list has changed since.
 */
package app.rows

import android.view.View
import app.listeners.TracksListener
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

/**
 * A track row's buttons (TracksAdapter): kind 0 is the options button, any other kind the sort label or its
 * icon, which open the sort popup.
 */
class TrackClickListener(
    private val listener: TracksListener,
    private val track: TracksInfo,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind 0 goes to onTrackOptionsClicked; any other value, such as 1 or 2, goes to
        // onTrackSelected with the same view, track and position.
        if (kind == 0) listener.onTrackOptionsClicked(view, track, position)
        else listener.onTrackSelected(view, track, position)
    }
}
