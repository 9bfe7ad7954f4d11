/*
 * Waits for the deferred Boolean and hands it to the callback; DeviceMusicCheckScope launches this
 * on the main dispatcher.
 */
package app.repository

import kotlinx.coroutines.Deferred

class DeviceMusicCheckAwait(
    private val callback: (Boolean) -> Unit,
    private val deferred: Deferred<Boolean>
) {
    suspend fun run() {
        val result = deferred.await()
        callback(result)
        deferred.cancel()
    }
}
