/*
 * Calls makeEditButtonVisible on the TrackDetailsScreen whenever the watched text changes,
 * including on each keystroke. beforeTextChanged and afterTextChanged are empty, so only
 * onTextChanged reacts.
 */
package app.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.TrackDetailsScreen

@Suppress("unused")
class TrackDetailsTextWatcherAlt(
    val screen: TrackDetailsScreen,
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        screen.makeEditButtonVisible()
    }

}
