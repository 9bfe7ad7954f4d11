/*
 * Is handed the album's tracks and makes two view-model calls in order: path collection first,
 * then the bulk update with the screen's trimmed edit-box texts and the chosen thumbnail, using
 * TrackDetailsUpdatedToast as its completion step.
 */
package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.TrackDetailsScreen

import java.util.ArrayList

/** Collects the song paths of the given tracks and saves the edited album and artist names for them. */
class AlbumTracksSaveAction(
    private val trackDetailsScreen: TrackDetailsScreen
) : (List<TracksInfo>) -> Unit {
    override fun invoke(p1: List<TracksInfo>): Unit {
        val tracks = p1
        // A fresh list on every call, so paths from an earlier save are never carried into this
        // one.
        val songPaths = ArrayList<String>()
        // The callback fills songPaths, and the update below gets that same list, so only paths
        // added by then are saved.
        trackDetailsScreen.viewModel.getLastTrackInfo(
            SongPathCollector(tracks, songPaths)
        )
        // thumbnailUri must be non-null here or !! throws.
        trackDetailsScreen.viewModel.updateAllAlbumTracks(
            songPaths,
            trackDetailsScreen.binding.albumNameEdit.text.toString().trim(),
            trackDetailsScreen.binding.artistNameEdit.text.toString().trim(),
            trackDetailsScreen.thumbnailUri!!,
            TrackDetailsUpdatedToast(trackDetailsScreen)
        )
        return Unit
    }
}
