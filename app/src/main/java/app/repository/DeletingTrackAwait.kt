/*
 * Suspends until the deferred Int completes, then passes it to the callback.
 */
package app.repository

import kotlinx.coroutines.Deferred

class DeletingTrackAwait(
    private val callback: (Int) -> Unit,
    private val deferred: Deferred<Int>
) {
    suspend fun run() {
        val result = deferred.await()
        callback(result)
        deferred.cancel()
    }
}
