package app.ui

import android.app.Activity
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import app.common.ActivityUtils

/**
 * Wraps ActivityUtils.shareTrack so it can be passed wherever an (Activity) -> Unit is
 * expected.
 */
class ShowTrackInfo(val track: TracksInfo) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        ActivityUtils.shareTrack(activity, track)
    }
}
