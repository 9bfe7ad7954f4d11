/*
 * Inserts the held track through the repository's dao when the instance is invoked from a
 * coroutine.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

class InsertTrackInfoCoroutine(
    private val repository: AppRepository,
    private val track: TracksInfo,
) {
    suspend operator fun invoke() {
        repository.dao.insertTrack(track)
    }
}
