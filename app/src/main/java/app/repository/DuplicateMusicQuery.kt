/*
 * A top-level suspend function that returns the DAO's duplicate-track list as is, with no
 * filtering or sorting here.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

/**
 * Suspends until the duplicates query returns; errors surface through the deferred's await.
 */
suspend fun DuplicateMusicQuery(appRepository: AppRepository): List<TracksInfo>{
    return appRepository.dao.getDuplicateMusic()
}
