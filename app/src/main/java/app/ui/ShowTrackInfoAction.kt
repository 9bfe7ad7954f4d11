package app.ui

import android.app.Activity
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer.STATUS_BAR_PREFERENCE
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Shows the track-info dialog for the selected song using the host activity at invocation time.
 *
 * @property fragment host fragment.
 * @property info selected track.
 */
class ShowTrackInfoAction(
    private val fragment: TracksFragment,
    private val info: TracksInfo
) : (Activity) -> Unit {
    /**
     * Shows the dialog if the host activity resources are available.
     *
     * @param activity host activity.
     */
    override fun invoke(activity: Activity) {
        // Resources come from the activity passed at invocation rather than one captured earlier;
        // if they are null, no dialog is shown.
        val resources = activity.resources ?: return
        // The status colour is read from preferences on each call, so a changed setting applies to
        // the next dialog.
        fragment.alertDialogs.showTrackDetailsDialog(
            resources.getString(R.string.trackInfo),
            info,
            activity,
            fragment.settingsPreferences.getStatusColor(STATUS_BAR_PREFERENCE.value)
        )
    }
}
