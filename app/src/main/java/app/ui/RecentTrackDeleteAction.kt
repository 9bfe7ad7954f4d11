/*
 * Receives the most recent track record and decides how to delete a track from the list. If that
 * record has the same songPath as the target track, deletion is refused with the unableToRename
 * message. Otherwise, on API 30 and above DeleteMediaFileAction runs through
 * ActivityUtils.withActivity; below that, a delete confirmation dialog is shown whose callback
 * removes the track through DeleteRowsCallback.
 */
package app.ui

import android.app.Activity
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class RecentTrackDeleteAction(
    private val track: TracksInfo,
    private val fragment: TracksFragment,
    private val position: Int,
    private val activity: Activity
) : (RecentTrack?) -> Unit {
    override fun invoke(it: RecentTrack?) {
        // A null recent record never blocks deletion. Example: a record whose songPath equals
        // track.songPath only shows the message.
        if (it != null && it.songPath == track.songPath)
            ActivityUtils.showMessage(
                activity,
                fragment.resources.getString(R.string.unableToRename)
            )
        else {
            // On API 30 and above deletion goes through DeleteMediaFileAction, and any exception
            // it throws is shown as a failure.
            if (ActivityUtils.isSdkAtLeast(30))
                try {
                    ActivityUtils.withActivity(
                        fragment,
                        DeleteMediaFileAction(
                            fragment,
                            track,
                            position
                        )
                    )
                } catch (e: Exception) {
                    ActivityUtils.showMessage(activity, activity.resources.getString(R.string.somethingWentWrong))
                }
            else if (fragment.context != null) {
                // Reached only below API 30 with the fragment attached; a detached fragment gets
                // neither message nor dialog. The dialog receives the DELETING_TRACK type, the
                // track and the status bar colour, and DeleteRowsCallback deletes the track when
                // invoked.
                fragment.alertDialogs.showAlertDialog(
                    EnumsMediaPlayer.DELETING_TRACK.value,
                    fragment.getResources().getString(R.string.delete),
                    fragment.getResources().getString(R.string.deleteText),
                    null,
                    null,
                    fragment.requireContext(),
                    track,
                    null,
                    fragment.settingsPreferences.getStatusColor(
                        EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value
                    ),
                    DeleteRowsCallback(fragment, track)
                )
            }
        }
    }
}
