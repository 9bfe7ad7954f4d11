/*
 * Deletes the track given at construction when invoked, handing the repository a finisher bound to
 * the same screen and list position.
 */
package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails

/** Deletes [tracksInfo] through the repository once the delete dialog is confirmed. */
class DeleteTrackCallback(
    private val albumArtistDetails: AlbumArtistDetails,
    private val tracksInfo: TracksInfo,
    private val position: Int
) : (TracksInfo) -> Unit {
    override fun invoke(it: TracksInfo): Unit {
        // The invoked argument is ignored, so the track captured in the constructor is always the
        // one deleted.
        albumArtistDetails.viewModel.repository
            .deleteTrack(tracksInfo, AlbumArtistDeleteFinisher(albumArtistDetails, position))
        return Unit
    }
}
