/*
 * Awaits one RecentTrack and passes it to the callback in the context of the calling coroutine.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import kotlinx.coroutines.Deferred

class LastTrackAwait(
    private val callback: (RecentTrack) -> Unit,
    private val deferred: Deferred<RecentTrack>
) {
    suspend fun run() {
        val result = deferred.await()
        callback(result)
        deferred.cancel()
    }
}
