/*
 * Decides whether a track may be renamed, given a recent-track record that may be null. When that
 * record has the same song path as the track, a message is shown and no dialog opens. Otherwise
 * the settings view model shows the rename dialog with the track's current title, the status bar
 * color preference and a ReplaceDuplicateTrackAction built for this list position.
 */
package app.ui

import android.app.Activity
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class RenameTrackHandler(
    val track: TracksInfo,
    val activity: Activity,
    val fragment: ScanMediaFragment,
    val position: Int
) : (RecentTrack?) -> Unit {

    override fun invoke(recentTrack: RecentTrack?) {
        // A null record counts as no match, so the rename dialog is shown.
        if (recentTrack != null && recentTrack.songPath == track.songPath) {
            val message = fragment.resources.getString(
                R.string.unableToRename
            )
            ActivityUtils.showMessage(activity, message)
        } else {
            val alertDialogs = fragment.settingsViewModel
            val renamingTrack = EnumsMediaPlayer.RENAMING_TRACK.value
            val rename = fragment.resources.getString(
                R.string.rename
            )
            val oldName = track.songTitle
            val statusBarPreference = fragment.preferences.getStatusColor(
                EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value
            )
            val replaceDuplicateTrackAction = ReplaceDuplicateTrackAction(fragment, position)
            alertDialogs.showAlertDialog(
                renamingTrack,
                rename,
                oldName,
                null,
                null,
                activity,
                track,
                null,
                statusBarPreference,
                replaceDuplicateTrackAction
            )
        }
    }

}
