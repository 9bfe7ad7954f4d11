/*
 * Receives a recent-track entry, which may be null. If that entry has the same path as this track,
 * renaming is refused with a toast. Otherwise it opens the rename dialog on AlbumArtistDetails,
 * passing an AlbumArtistItemUpdater for the item's position.
 */
package app.callbacks

import app.common.showToast
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class RenameTrackListener(
    val track: TracksInfo,
    val details: AlbumArtistDetails,
    val position: Int
) : (RecentTrack?) -> Unit {

    override fun invoke(value: RecentTrack?) {
        // A null entry counts as no match, so renaming goes ahead; the early return keeps the
        // dialog from opening.
        if (value != null && value.songPath == track.songPath) {
            showToast(details, details.getString(R.string.unableToRename))
            return
        }

        // The dialog is prefilled with the current song title and tinted with the stored status
        // bar colour.
        details.alertDialogs.showAlertDialog(
            type = EnumsMediaPlayer.RENAMING_TRACK.value,
            title = details.getString(R.string.rename),
            text1 = track.songTitle,
            text2 = null,
            hint = null,
            context = details,
            tracksInfo = track,
            pathUri = null,
            bgColor = details.preferenceHelper.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value),
            callback = AlbumArtistItemUpdater(details, position)
        )
    }
}
