/*
 * Delivers the awaited Favourites list to the callback.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Favourites
import kotlinx.coroutines.Deferred

class FavouritesAwait(
    private val callback: (List<Favourites>) -> Unit,
    private val deferred: Deferred<List<Favourites>>
) {
    suspend fun run() {
        // If the deferred failed or was cancelled, await throws, so the callback is skipped.
        val result = deferred.await()
        callback(result)
        deferred.cancel()
    }
}
