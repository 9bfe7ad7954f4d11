/*
 * A click listener that forwards every click to cycleShuffleMode; the clicked view is not passed
 * on.
 */
package app.rows

import android.view.View
import app.listeners.TracksListener

/** The play-mode label (kind 0) and icon (kind 1) of the list header: both move to the next play mode. */
class HeaderClickListener(private val listener: TracksListener, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.cycleShuffleMode()
    }
}
