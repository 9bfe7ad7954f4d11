/*
 * Starts a rename from the scan screen by passing a RenameTrackHandler, built from the track,
 * activity, fragment and row, to the repository's fetchLastTrackInfo.
 */
package app.ui

import android.app.Activity
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

class RenameScannedTrackAction(
    private val fragment: ScanMediaFragment,
    private val track: TracksInfo,
    private val rowPosition: Int
) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        val scanViewModel = fragment.scanViewModel
        val recentTrack = RenameTrackHandler(track, activity, fragment, rowPosition)
        scanViewModel.repository.fetchLastTrackInfo(recentTrack)
    }
}
