package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.TrackDetailsScreen
import app.common.ActivityUtils
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/** Shows a message that the track details were updated and closes the screen. */
class TrackDetailsUpdatedFinish(
    private val trackDetailsScreen: TrackDetailsScreen
) : (Int) -> Unit {
    override fun invoke(it: Int): Unit {
        ActivityUtils.showToast(trackDetailsScreen, trackDetailsScreen.resources.getString(R.string.trackDetailsUpdated))
        // The Int result is ignored, so the screen closes right after the message whatever the
        // update reported.
        trackDetailsScreen.finish()
        return Unit
    }
}
