/*
 * Awaits a deferred album list and gives it to the callback; if await throws, the callback never
 * runs.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo
import kotlinx.coroutines.Deferred

suspend fun OldAlbumsDelivery(callback: (List<SongAlbumsInfo>) -> Unit, deferred: Deferred<List<SongAlbumsInfo>>) {
    val listOldAlbums = deferred.await()
    callback(listOldAlbums)
    deferred.cancel()
}
