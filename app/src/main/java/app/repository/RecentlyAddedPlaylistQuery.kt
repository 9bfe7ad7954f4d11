/*
 * time is fixed at construction, so reloading the same instance repeats the query with the same
 * value.
 */
package app.repository

class RecentlyAddedPlaylistQuery(private val repository: AppRepository, private val time: Long) {

    /**
     * The time is passed to the DAO unchanged and is not checked here.
     */
    suspend fun load() = repository.dao.getRecentlyAddedTracks(time)

}
