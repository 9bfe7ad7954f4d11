/*
 * Watches a text field and makes the screen's edit button visible on each change; the before and
 * after hooks do nothing.
 */
package app.callbacks

import android.text.Editable
import android.text.TextWatcher

import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.TrackDetailsScreen

/** Shows the edit button as soon as the text changes. */
class TrackDetailsTextWatcher2(
    private val trackDetailsScreen: TrackDetailsScreen
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on every change, so this call may repeat many times.
        trackDetailsScreen.makeEditButtonVisible()
    }
}
