/*
 * Runs three dao updates for one track id with new album and artist ids, in a fixed order.
 */
package app.repository

import android.database.sqlite.SQLiteConstraintException

class UpdateSingleTrackInfoCoroutine(
    private val repository: AppRepository,
    private val trackInfoId: String,
    private val newAlbumId: String,
    private val newArtistId: String,
) {
    suspend operator fun invoke(){
        // A constraint error from any call skips the calls after it and is swallowed.
        try {
            repository.dao.updateAlbum(trackInfoId, newAlbumId, newArtistId)
            repository.dao.updateArtist(trackInfoId, newAlbumId, newArtistId)
            repository.dao.updateTrackInfo(trackInfoId, newAlbumId, newArtistId)
        } catch (e: SQLiteConstraintException) {
        }
    }
}
