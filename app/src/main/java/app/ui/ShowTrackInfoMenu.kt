/*
 * Calls the fragment's settingsViewModel.showTrackDetailsDialog for one track, passing the
 * trackInfo string, the track, the activity and the status color read from the fragment's
 * preferences. Nothing happens when the activity's resources are null.
 */
package app.ui

import android.app.Activity
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class ShowTrackInfoMenu(
    val fragment: ScanMediaFragment,
    val item: TracksInfo
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val resources1 = activity.resources
        if (resources1 != null) {
            fragment.settingsViewModel.showTrackDetailsDialog(
                resources1.getString(R.string.trackInfo),
                item,
                activity,
                fragment.preferences.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value)
            )
        }
    }
}
