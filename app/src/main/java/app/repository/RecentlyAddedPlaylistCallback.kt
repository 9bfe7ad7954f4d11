/*
 * Passes a deferred list of tracks to its callback once the list is complete.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import kotlinx.coroutines.Deferred

class RecentlyAddedPlaylistCallback(
    private val callback: (List<TracksInfo>) -> Unit,
    private val state: Deferred<List<TracksInfo>>
) {

    suspend fun load() {
        // load must run in a coroutine; it suspends here until the deferred yields its list.
        callback(state.await())
        state.cancel()
    }

}
