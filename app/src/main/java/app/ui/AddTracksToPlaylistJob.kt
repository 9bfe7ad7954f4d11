/*
 * Suspending job that adds each track in the fragment's selectedTracks to the playlist named by
 * the "playListName" argument, skipping any whose songPath the DAO already reports in it; a
 * missing argument throws at the !!.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class AddTracksToPlaylistJob(private val fragment: TrackSelectFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (pit in fragment.selectedTracks) {
            if (!fragment.viewModel.repository.dao.isTrackInPlaylist(
                    pit.songPath,
                    fragment.requireArguments().getString("playListName")!!
                )
            )
                fragment.viewModel.repository.addTrackToPlaylist(
                    fragment.requireArguments().getString("playListName")!!,
                    pit
                )
        }
    }
}
