/*
 * Builds the callback that receives the recent track and decides whether the given track may be
 * renamed. If the recent track has the same song path, a toast refuses the rename. Otherwise the
 * rename alert dialog opens, coloured with the saved status-bar preference.
 */
package app.ui

import android.app.Activity
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import app.common.ActivityUtils
import music.musicplayer.mp3player.musicapps.musicdownloader.R

internal fun TracksFragment.renameTrackCallback(
    trackInfo: TracksInfo,
    activity: Activity,
    index: Int
): (RecentTrack?) -> Unit = { recentTrack ->
    if (recentTrack != null && recentTrack.songPath == trackInfo.songPath) {
        ActivityUtils.showToast(
            activity,
            resources.getString(R.string.unableToRename)
        )

    } else {
        // The rename dialog is prefilled with the title, and trackUpdateCallback refreshes the row
        // at index.
        alertDialogs.showAlertDialog(
            EnumsMediaPlayer.RENAMING_TRACK.value,
            resources.getString(R.string.rename),
            trackInfo.songTitle,
            null,
            null,
            activity,
            trackInfo,
            null,
            settingsPreferences.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value),
            trackUpdateCallback(index)
        )
    }
}
