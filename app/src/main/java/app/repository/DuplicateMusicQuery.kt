package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

/**
 * Suspends until the duplicates query returns; errors surface through the deferred's await.
 */
suspend fun DuplicateMusicDiff(mParent: AppRepository): List<TracksInfo>{
    return mParent.dao.getDuplicateMusic()
}
