/*
 * Delivers a deferred list of tracks to a callback once it is ready.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import kotlinx.coroutines.Deferred

class MusicFromDbCallback(
    private val callback: (List<TracksInfo>) -> Unit,
    private val state: Deferred<List<TracksInfo>>
) {

    suspend fun load() {
        // Suspends until done; if the deferred failed, await throws here and the callback is
        // skipped.
        callback(state.await())
        state.cancel()
    }

}
