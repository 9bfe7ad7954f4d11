package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksPlayedHistory
import kotlinx.coroutines.Deferred

/**
 * If the query failed, await rethrows, so the callback is skipped.
 */
suspend fun RecentlyPlayedPlaylistFetch(callback: (List<TracksPlayedHistory>) -> Unit, async: Deferred<List<TracksPlayedHistory>>) {
    val listHistory = async.await()
    callback(listHistory)
    async.cancel()
}
