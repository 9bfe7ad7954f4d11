/*
 * Deletes one playlist by id and can be passed where a suspend (CoroutineScope) -> Unit block is
 * expected.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope

class DeletePlaylistCoroutine(private val repository: AppRepository,
                              private val playlistId: String) : suspend (CoroutineScope) -> Unit {

    /**
     * Ignores scope and runs the delete in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = start()

    fun start() {
        repository.dao.deletePlaylist(playlistId)
    }

}
