/*
 * Suspends until the deferred Boolean completes and passes it to the callback; DeviceMusicScope
 * runs it on the main dispatcher.
 */
package app.repository

import kotlinx.coroutines.Deferred

class DeviceMusicAwait(
    private val callback: (Boolean) -> Unit,
    private val deferred: Deferred<Boolean>
) {
    suspend fun run() {
        val result = deferred.await()
        callback(result)
        deferred.cancel()
    }
}
