/*
 * When invoked, asks the view model for the recent track and passes it renameTrackCallback, which
 * decides whether the rename may proceed.
 */
package app.ui

import android.app.Activity
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

internal fun TracksFragment.renameTrackAction(trackInfo: TracksInfo, index: Int): (Activity) -> Unit = { activity ->
    trackViewModel.getRecentTrack(renameTrackCallback(trackInfo, activity, index))
}
