/*
 * Forwards to the DAO's old-albums query and returns its list unchanged; it suspends, so callers
 * must be in a coroutine.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo

/**
 * Suspends until the dao query returns; OldAlbumsFetch runs it inside async.
 */
suspend fun OldAlbumsQuery(appRepository: AppRepository): List<SongAlbumsInfo>{
    return appRepository.dao.getOldAlbums()
}
