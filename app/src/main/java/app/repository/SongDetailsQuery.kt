package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

/**
 * Returns whatever the dao gives for this path, including null.
 */
suspend fun SongDetailsDiff(
    mParent: AppRepository,
    path: String
): TracksInfo?{
    return mParent.dao.getSongDetails(path)
}
