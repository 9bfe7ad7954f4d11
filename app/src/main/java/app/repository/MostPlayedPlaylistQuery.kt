/*
 * Wraps the most-played DAO query so it is built now and loaded later.
 */
package app.repository

class MostPlayedPlaylistQuery(private val repository: AppRepository) {

    /**
     * Nothing is cached, so every call runs the DAO query again.
     */
    suspend fun load()=repository.dao.getMostPlayedSongs()

}
