/*
 * Waits for a history query started elsewhere, hands its list to the callback, then cancels the
 * deferred.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksPlayedHistory
import kotlinx.coroutines.Deferred

/**
 * If the query failed, await rethrows, so the callback is skipped.
 */
suspend fun RecentlyPlayedPlaylistDelivery(callback: (List<TracksPlayedHistory>) -> Unit, deferred: Deferred<List<TracksPlayedHistory>>) {
    val listHistory = deferred.await()
    callback(listHistory)
    // The deferred has already completed here, so cancel leaves its result untouched.
    deferred.cancel()
}
