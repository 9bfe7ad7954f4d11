/*
 * Deletes the captured track through the ScanMediaFragment's repository, passing a
 * DuplicateRemoveAction for its row position; the invoke argument is ignored.
 */
package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

class DeleteTrackHandler(
    private val owner: ScanMediaFragment,
    private val tracksInfo: TracksInfo,
    private val position: Int
) : (TracksInfo) -> Unit {
    override fun invoke(it: TracksInfo) {
        val viewModel = owner.scanViewModel
        val removeRow = DuplicateRemoveAction(owner, position, tracksInfo)
        viewModel.repository.deleteTrack(tracksInfo, removeRow)
    }
}
