/*
 * Favourites counterpart of the scan screen's delete check; it receives the repository's last
 * played track as an untyped value. A matching song path refuses the delete with a message.
 * Otherwise SDK 30 and later run DeleteTrackLambda through the fragment, and older versions show a
 * confirmation dialog whose confirm step, FavouritesDeleteHandler, deletes only the captured
 * track. Unlike the scan version, the dialog takes the stored activity as its context, so it does
 * not depend on the fragment having one.
 */
package app.ui

import android.app.Activity
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import app.common.ActivityUtils
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import java.util.Objects

/**
 * The invoke value is cast to RecentTrack and may be null.
 */
class DeleteIfNotRecentFavouriteAction(
    private val track: TracksInfo,
    private val owner: FavouritesFragment,
    private val position: Int,
    private val activity: Activity
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A non-null value of any other type throws ClassCastException here, before any message or
        // delete.
        val trackToBeDeleted = value as RecentTrack?
        if (trackToBeDeleted != null && trackToBeDeleted.songPath == track.songPath) {
            // A recent track whose path equals this track's path blocks the action with a message;
            // a null value falls through to deletion.
            ActivityUtils.showMessage(
                activity,
                owner.resources.getString(R.string.unableToRename)
            )
        } else if (ActivityUtils.checkSdkVersion(30)) {
            Objects.requireNonNull(owner)
            try {
                // On SDK 30 and above deletion runs through the fragment without the confirmation
                // dialog.
                ActivityUtils.runWithFragment(owner, DeleteTrackLambda(owner, track, position))
            } catch (e: Exception) {
                // Only exceptions thrown before runWithFragment returns reach this message.
                ActivityUtils.showMessage(activity, activity.resources.getString(R.string.somethingWentWrong))
            }
        } else {
            // Below SDK 30 the user confirms first; DeleteTrackDialogAction receives the answer.
            owner.alertDialogs.showAlertDialog(
                EnumsMediaPlayer.DELETING_TRACK.value,
                owner.resources.getString(R.string.delete),
                owner.resources.getString(R.string.deleteText),
                null,
                null,
                activity,
                track,
                null,
                owner.mediaPrefs.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value), FavouritesDeleteHandler(owner, track)
            )
        }
    }

}
