/*
 * Finishes a pending delete from the scan screen on SDK 30 and later. It takes the fragment's
 * selected track, forces the player onto the next track, and then asks the scan view model's
 * repository to delete the track, with RemoveDuplicateItemAction receiving the result.
 */
package app.ui

import android.app.Activity
import android.os.Build
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer

class ForceNextAndDeleteAction(private val scanFragment: ScanMediaFragment) : (Activity) -> Unit {
    override fun invoke(context: Activity) {
        // Below API 30 nothing happens, and a null selected track or position also returns
        // silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Both values are read when the action runs, so they must be set on the fragment
            // before it is invoked.
            val track = scanFragment.selectedTrack ?: return
            val pos = scanFragment.selectedPosition ?: return
            // The player is told to skip forcefully to the next track before this track is deleted
            // from the repository.
            ActivityUtils.sendPlayerCommand(
                context,
                EnumsMediaPlayer.NEXT_TRACK_FORCEFULLY.value,
                "",
                track,
                "",
                "",
                0L,
                false,
                false
            )
            scanFragment.scanViewModel.repository.deleteTrack(
                track,
                RemoveDuplicateItemAction(scanFragment)
            )
        }
    }
}
