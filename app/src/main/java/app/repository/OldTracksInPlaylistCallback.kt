/*
 * Awaits a deferred list of playlists, not tracks, and passes it to a callback.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Playlists
import kotlinx.coroutines.Deferred

class OldTracksInPlaylistCallback(
    private val callback: (List<Playlists>) -> Unit,
    private val state: Deferred<List<Playlists>>
) {

    suspend fun load() {
        // Suspends the caller until the playlists are ready; exceptions from the deferred
        // propagate out of load.
        callback(state.await())
        state.cancel()
    }

}
