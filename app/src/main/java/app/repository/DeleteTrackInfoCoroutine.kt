/*
 * Removes one track id from history and hands the Int that deleteTrackFromHistory returns to a
 * callback on the main thread.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DeleteTrackInfoCoroutine(private val scope: CoroutineScope,
                               private val repository: AppRepository,
                               private val trackId: String,
                               private val onResult: (Int) -> Unit) {

    fun start() {
        // Starts at once; await below suspends without blocking the main thread, and a thrown
        // error skips onResult.
        val deferred: Deferred<Int> = scope.async {
            repository.dao.deleteTrackFromHistory(trackId)
        }

        // The result is delivered on the main thread
        scope.launch(Dispatchers.Main) {
            onResult(deferred.await())
            deferred.cancel()
        }
    }

}
