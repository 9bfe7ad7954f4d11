/*
 * Awaits the TracksPlayedHistory list and passes it to the callback, which runs in the context of
 * the calling coroutine.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksPlayedHistory
import kotlinx.coroutines.Deferred

class MostPlayedAwait(
    private val callback: (List<TracksPlayedHistory>) -> Unit,
    private val deferred: Deferred<List<TracksPlayedHistory>>
) {
    suspend fun run() {
        val result = deferred.await()
        callback(result)
        deferred.cancel()
    }
}
