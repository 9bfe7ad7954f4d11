/*
 * Checks the track details form and, when something changed, saves the new title as a file name
 * together with album, artist and thumbnail through the repository. The checks run in a fixed
 * order: the most recent track is refused, an unchanged form does nothing, and any empty field
 * shows a message. Only after all three does updateTrackDetails run, with
 * TrackDetailsUpdatedFinish as its completion step.
 */
package app.callbacks

import app.common.showToast
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.TrackDetailsScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Saves edited title, album, artist and thumbnail for tracksInfo (TrackDetailsClickListener's TrackSaveAction).
 */
class TrackSaveAction(
    val screen: TrackDetailsScreen
) : (RecentTrack?) -> Unit {

    override fun invoke(value: RecentTrack?) {

        // a track matching the given recent track cannot be renamed
        if (value != null && value.songPath == screen.tracksInfo.songPath) {
            showToast(
                screen,
                screen.getString(R.string.unableToRename)
            )
            // Returning here skips the edit checks, so even an untouched form shows this message
            // for the current track.
            return
        }

        // check any field edited or not
        if (screen.binding.titleEditText.text.toString() == screen.tracksInfo.songTitle &&
            screen.binding.albumEditText.text.toString() == screen.tracksInfo.songAlbum &&
            screen.binding.artistEditText.text.toString() == screen.tracksInfo.songArtist &&
            screen.thumbnailUri == null
        ) {
            // Silent return: nothing changed, so there is no toast and no write.
            return
        }

        // check any empty fields inputted or not
        if (screen.binding.titleEditText.text.length == 0 ||
            screen.binding.albumEditText.text.length == 0 ||
            screen.binding.artistEditText.text.length == 0
        ) {
            // One message covers all three fields, and the user is not told which one is empty.
            showToast(
                screen,
                screen.getString(R.string.fieldsEmpty)
            )
            return
        }

        with(screen) {
            // The new file name is the trimmed title plus fileExtension, e.g. "  My Song " and
            // ".mp3" give "My Song.mp3".
            viewModel.repository.updateTrackDetails(
                track = tracksInfo,
                newTrackName =
                binding.titleEditText.text.toString().trim() + fileExtension,
                newArtistName = binding.artistEditText.text.toString().trim(),
                newAlbumName = binding.albumEditText.text.toString().trim(),
                thumbnailUri = thumbnailUri!!,
                applyNewParameters = TrackDetailsUpdatedFinish(this)
            )
        }
    }
}
