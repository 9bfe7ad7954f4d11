/*
 * Returns the DAO's play-history list as given; its type is the one RecentlyPlayedPlaylistDelivery
 * awaits.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksPlayedHistory

/**
 * Suspends until the dao query returns; errors from it reach the caller.
 */
suspend fun RecentlyPlayedPlaylistQuery(appRepository: AppRepository): List<TracksPlayedHistory>{
    return appRepository.dao.getRecentlyPlayedSongs()
}
