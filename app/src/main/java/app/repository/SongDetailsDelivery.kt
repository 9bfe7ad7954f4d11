package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import kotlinx.coroutines.Deferred

/**
 * A null result is passed on unchanged; a failed query rethrows from await instead.
 */
suspend fun SongDetailsFetch(callback: (TracksInfo?) -> Unit, async: Deferred<TracksInfo?>) {
    val songDetails = async.await()
    callback(songDetails)
    async.cancel()
}
