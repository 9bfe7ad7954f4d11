/*
 * Deletes the track given at construction through the TracksFragment view model's repository, with
 * an empty completion lambda.
 */
package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

class DeleteRowsCallback(
    private val fragment: TracksFragment,
    private val tracksInfo: TracksInfo,
) : (TracksInfo) -> Unit {
    override fun invoke(it: TracksInfo) {
        fragment.trackViewModel.repository.deleteTrack(tracksInfo){}
    }
}
