/*
 * Shares the captured track through ActivityUtils.shareTrack, using the activity passed to invoke.
 */
package app.ui

import android.app.Activity
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

class ShareTrackAction(private val tracksInfo: TracksInfo) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        ActivityUtils.shareTrack(it, tracksInfo)
    }
}
