/*
 * Reads the old-artists list from the repository's dao and hands it to the callback on the main
 * dispatcher. run starts the query as an async job in the given scope, then launches a Main
 * coroutine that awaits it. Because of that await, the callback never runs before the query
 * finishes.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.ArtistsInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GettingOldArtistsCoroutine(
    val coroutineScope: CoroutineScope,
    val repository: AppRepository,
    val callBack: (List<ArtistsInfo>) -> Unit
) {

    class OldArtistsLoader(val repository: AppRepository) {
        suspend fun load(): List<ArtistsInfo>{
            return repository.dao.getOldArtists()
        }
    }

    class OldArtistsDelivery(
        private val callbackHolder: (List<ArtistsInfo>) -> Unit,
        private val state: Deferred<List<ArtistsInfo>>,
    ) {
        suspend fun deliver() {
            callbackHolder(state.await())
            // Cancel comes only after await has returned, so the deferred is already complete.
            state.cancel()
        }

    }

    fun run(){
        val deferred : Deferred<List<ArtistsInfo>> = coroutineScope.async {
            OldArtistsLoader(repository).load()
        }
        coroutineScope.launch(Dispatchers.Main) {
            OldArtistsDelivery(callBack, deferred).deliver()
        }
    }
}
