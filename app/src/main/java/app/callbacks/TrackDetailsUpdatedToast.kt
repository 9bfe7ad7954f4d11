/*
 * Shows the details-updated message from string resources when invoked, ignoring the integer it
 * receives and leaving the screen open.
 */
package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.TrackDetailsScreen
import app.common.ActivityUtils
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/** Shows a message that the track details were updated. */
class TrackDetailsUpdatedToast(
    private val trackDetailsScreen: TrackDetailsScreen
) : (Int) -> Unit {
    override fun invoke(it: Int): Unit {
        // The text is looked up through the screen's resources at call time.
        ActivityUtils.showToast(trackDetailsScreen, trackDetailsScreen.resources.getString(R.string.trackDetailsUpdated))
        return Unit
    }
}
