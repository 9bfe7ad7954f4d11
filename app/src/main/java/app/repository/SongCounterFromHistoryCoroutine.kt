/*
 * Counts the history entries that match a track title using the repository's dao, and passes the
 * count to the callback on the main dispatcher.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SongCounterFromHistoryCoroutine(
    val coroutineScope: CoroutineScope,
    val repository: AppRepository,
    val trackTitle: String,
    val callBack: (Int) -> Unit){


    class SongCounterLoader(val repository: AppRepository, val trackTitle: String) {
        suspend fun load(): Int{
            return repository.dao.countSongsInHistory(trackTitle)
        }
    }

    class SongCounterDelivery(
        private val callbackHolder: (Int) -> Unit,
        private val state: Deferred<Int>,
    ) {
        suspend fun deliver() {
            callbackHolder(state.await())
            state.cancel()
        }

    }

    /**
     * The count runs as an async job in the caller's scope. A second coroutine on Main awaits it,
     * so the callback only ever gets the finished value.
     */
    fun run(){
        val deferred : Deferred<Int> = coroutineScope.async {
            SongCounterLoader(repository, trackTitle).load()
        }
        coroutineScope.launch(Dispatchers.Main) {
            SongCounterDelivery(callBack, deferred).deliver()
        }
    }
}
