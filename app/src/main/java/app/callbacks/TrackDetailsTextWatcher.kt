/*
 * Shows the track-details edit button on every text change by calling the screen's
 * makeEditButtonVisible from onTextChanged. The before and after hooks do nothing.
 */
package app.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.TrackDetailsScreen

@Suppress("unused")
class TrackDetailsTextWatcher(
    val screen: TrackDetailsScreen,
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        screen.makeEditButtonVisible()
    }

}
