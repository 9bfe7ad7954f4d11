/*
 * Acts only on API 30 or higher, and only when the fragment holds both selectedTrack and
 * pendingIndex; otherwise calling it has no effect.
 */
package app.ui

import android.app.Activity
import android.os.Build
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer

/**
 * On Android 11 and up, moves on to the next track
 * and deletes the selected track
 */
class TrackDeleteAction(val fragment: TracksFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (fragment.selectedTrack != null && fragment.pendingIndex != null) {
                // The player command goes out before the delete and carries the selected track;
                // NoOpIntHandler discards the repository's deleted-row count.
                ActivityUtils.sendPlayerCommand(
                    activity,
                    EnumsMediaPlayer.NEXT_TRACK_FORCEFULLY.value, "",
                    fragment.selectedTrack, "", "", 0, false,
                    false
                )
                val viewModel = fragment.trackViewModel
                val track = fragment.selectedTrack!!
                viewModel.repository.deleteTrack(track, NoOpIntHandler)
            }
        }
    }
}
