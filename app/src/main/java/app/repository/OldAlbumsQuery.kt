package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo

/**
 * Suspends until the dao query returns; OldAlbumsFetch runs it inside async.
 */
suspend fun OldAlbumsDiff(mParent: AppRepository): List<SongAlbumsInfo>{
    return mParent.dao.getOldAlbums()
}
