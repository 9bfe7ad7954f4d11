/*
 * Decides how a scanned track is deleted once the repository reports the last played track. A
 * track whose song path matches it is refused with a message. Otherwise SDK 30 and later run
 * DeleteTrackAction on the fragment's activity, and older versions show a confirmation dialog that
 * carries DeleteTrackHandler. The track, its row position and the activity are fixed at
 * construction, while the fragment's resources, view model and preferences are read when invoke
 * runs.
 */
package app.ui

import android.app.Activity
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Receives the most recently played track, which may be null, and chooses how the given track is
 * deleted.
 */
class DeleteIfNotRecentAction(val track: TracksInfo, val fragment: ScanMediaFragment, val position: Int, val activity: Activity) : Function1<RecentTrack?, Unit> {

    override fun invoke(
        recentTrack: RecentTrack?
    ) {


        // The most recently played track cannot be changed

        if (recentTrack != null && recentTrack.songPath == track.songPath) {

            // Tracks are matched by comparing songPath strings. A null recent track never blocks
            // deletion.
            ActivityUtils.showMessage(
                activity,
                fragment.resources.getString(R.string.unableToRename)
            )

        } else {


            // Check API Version
            if (ActivityUtils.isSdkAtLeast(30)) {

                // From API 30 onward deletion goes through DeleteTrackAction. Any exception from
                // it is shown as a failure.
                try {

                    // The catch only sees exceptions raised before runOnActivity returns; work the
                    // action starts later is not covered by it.
                    FragmentHelper.runOnActivity(fragment,

                        DeleteTrackAction(
                            fragment,
                            track,
                            position
                        )

                    )

                } catch (ignored: Exception) {
                    ActivityUtils.showMessage(activity, activity.resources.getString(R.string.somethingWentWrong))
                }


            } else {

                // Below API 30 a confirmation dialog is shown instead, and only while the fragment
                // has a context. DeleteTrackHandler is passed as the dialog's handler.
                fragment.context?.let {

                    // The dialog is keyed by DELETING_TRACK, takes the fragment's context, and is
                    // passed the stored status bar preference read at this moment.
                    fragment.settingsViewModel.showAlertDialog(
                        EnumsMediaPlayer.DELETING_TRACK.value,
                        fragment.resources.getString(R.string.delete),
                        fragment.resources.getString(R.string.deleteText),
                        null,
                        null,
                        it,
                        track,
                        null,
                        fragment.preferences.getInt(
                            EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value
                        ),
                        DeleteTrackHandler(
                            fragment,
                            track,
                            position
                        )
                    )

                }

            }


        }


    }

}
