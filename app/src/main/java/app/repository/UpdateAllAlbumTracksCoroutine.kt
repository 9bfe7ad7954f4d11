/*
 * Passes a list of track ids, together with an album id, title and artist, to the dao's
 * updateAlbumTracks and reports its Int result to the callback on the main dispatcher. The worker
 * class makes the dao call and the delivery class waits for it. run wires them together in that
 * order within the given scope.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class UpdateAllAlbumTracksCoroutine(
    val coroutineScope: CoroutineScope,
    val repository: AppRepository,
    val tracksListIds: ArrayList<String>,
    val albumId: String,
    val albumTracksTitle: String,
    val albumArtist: String,
    val callBack: (Int) -> Unit
) {

    class AlbumTracksUpdateWorker(val repository: AppRepository, val tracksListIds: ArrayList<String>,
                                  val albumId: String, val albumTracksTitle: String, val albumArtist: String) {
        suspend fun update(): Int{
            return repository.dao.updateAlbumTracks(tracksListIds, albumId, albumTracksTitle, albumArtist)
        }
    }

    class AlbumTracksUpdateDelivery(
        private val callbackHolder: (Int) -> Unit,
        private val state: Deferred<Int>,
    ) {
        suspend fun deliver() {
            callbackHolder(state.await())
            // Cancelling a deferred whose await has already returned leaves its result unchanged.
            state.cancel()
        }

    }

    fun run(){
        // If the async update throws, await rethrows the error in the Main coroutine and the
        // callback is skipped.
        val deferred : Deferred<Int> = coroutineScope.async {
            AlbumTracksUpdateWorker(repository, tracksListIds, albumId, albumTracksTitle, albumArtist).update()
        }
        coroutineScope.launch(Dispatchers.Main) {
            AlbumTracksUpdateDelivery(callBack, deferred).deliver()
        }
    }
}
