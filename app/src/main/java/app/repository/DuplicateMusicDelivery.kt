/*
 * Awaits a deferred list of tracks, passes it to the callback, then cancels the deferred.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import kotlinx.coroutines.Deferred

suspend fun DuplicateMusicDelivery(callback: (List<TracksInfo>) -> Unit, deferred: Deferred<List<TracksInfo>>) {
    val duplicates = deferred.await()
    callback(duplicates)
    deferred.cancel()
}
