/*
 * Awaits a song-details lookup and forwards its one result to callback, which runs in the
 * coroutine that calls this function.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import kotlinx.coroutines.Deferred

/**
 * A null result is passed on unchanged; a failed query rethrows from await instead.
 */
suspend fun SongDetailsDelivery(callback: (TracksInfo?) -> Unit, deferred: Deferred<TracksInfo?>) {
    val songDetails = deferred.await()
    callback(songDetails)
    // Cancelling the completed deferred changes nothing.
    deferred.cancel()
}
