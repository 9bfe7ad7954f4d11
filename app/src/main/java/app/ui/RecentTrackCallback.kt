package app.ui

import android.app.Activity
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

/**
 * Loads the most recent track record and hands it to
 * {@link DeleteIfNotRecentAction}, which decides how the track is deleted.
 *
 * @see DeleteIfNotRecentAction
 * @see ScanMediaFragment#getScanViewModel()
 */
class RecentTrackCallback(
    val fragment: ScanMediaFragment,
    val track: TracksInfo,
    val position: Int
): Function1<Activity, Unit> {

    override fun invoke(
        activity: Activity
    ): Unit {

        val viewModel: viewmodel.LibraryViewModel = fragment.scanViewModel

        // The repository passes the recent track, or null, to DeleteIfNotRecentAction, which then
        // decides how deletion proceeds.
        viewModel.tracksRepository.fetchLastTrackInfo(

            DeleteIfNotRecentAction(track,fragment,position,activity))

    }

}
