/*
 * Asks the repository for the last track record and hands it, with the track, position and
 * activity, to RecentTrackDeleteAction, which decides whether and how to delete.
 */
package app.ui

import android.app.Activity
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

class ShowRecentDeleteAction(
    private val fragment: TracksFragment,
    private val track: TracksInfo,
    private val position: Int
) :
    (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        fragment.trackViewModel.repository.fetchLastTrackInfo(
            RecentTrackDeleteAction(
                track, fragment,
                position, activity
            )
        )
    }
}
