package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import kotlinx.coroutines.Deferred

/**
 * The callback runs on the caller's thread, and only after await returns normally.
 */
suspend fun DuplicateMusicDelivery(callback: (List<TracksInfo>) -> Unit, async: Deferred<List<TracksInfo>>) {
    val listOldAlbums = async.await()
    callback(listOldAlbums)
    async.cancel()
}
