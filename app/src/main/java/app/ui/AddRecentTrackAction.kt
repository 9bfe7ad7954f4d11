package app.ui

import android.app.Activity
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

class AddRecentTrackAction(
    val fragment: FavouritesFragment,
    val track: TracksInfo,
    val position: Int,
) : (Activity) -> Unit {
    override fun invoke(act: Activity) {
        // The RenameOrDeleteAction handed to addRecentTrack gets this track, position and
        // activity.
        fragment.viewModel.repository.fetchLastTrackInfo(RenameOrDeleteAction(track, fragment, position, act))
    }
}
