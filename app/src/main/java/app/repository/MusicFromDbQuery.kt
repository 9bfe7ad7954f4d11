/*
 * Holds only the repository; load must be called from a coroutine or another suspend function.
 */
package app.repository

class MusicFromDbQuery(
    private val repository: AppRepository
) {

    /**
     * Nothing is cached, so every call runs the all-tracks query again.
     */
    suspend fun load() = repository.dao.getAllSongs()

}
