/*
 * Looks up one track by its path through the DAO; the path is passed on unchanged.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

/**
 * Returns whatever the dao gives for this path, including null.
 */
suspend fun SongDetailsQuery(
    appRepository: AppRepository,
    path: String
): TracksInfo?{
    return appRepository.dao.getSongDetails(path)
}
