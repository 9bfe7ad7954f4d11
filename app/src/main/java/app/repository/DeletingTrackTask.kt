/*
 * Binds a repository and one track so that the delete runs later through run(); nothing happens at
 * construction.
 */
package app.repository

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

class DeletingTrackTask(
    private val repository: AppRepository,
    private val info: TracksInfo
) {
    /**
     * Runs synchronously on the calling thread and returns the dao's Int unchanged.
     */
    fun run(): Int =
        repository.dao.deleteTrack(info)
}
