/*
 * Checks whether one track id is in history and hands the Boolean to a callback on the main
 * thread.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CheckTrackInHistoryCoroutine(private val scope: CoroutineScope,
                                   private val repository: AppRepository,
                                   private val trackId: String,
                                   private val onResult: (isInDb: Boolean) -> Unit) {

    fun start() {
        // Runs in the scope's context; if the lookup throws, await rethrows and onResult is never
        // called.
        val deferred: Deferred<Boolean> = scope.async {
            repository.dao.isTrackInHistory(trackId)
        }

        // The result is delivered on the main thread
        scope.launch(Dispatchers.Main) {
            onResult(deferred.await())
            deferred.cancel()
        }
    }

}
