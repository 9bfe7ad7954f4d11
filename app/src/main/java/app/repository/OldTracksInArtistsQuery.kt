/*
 * Fixes the artist name at construction; every load of an instance queries that same artist.
 */
package app.repository

class OldTracksInArtistsQuery(
    private val repository: AppRepository,
    private val artistName: String
) {

    /**
     * The artist name is passed to the DAO unchanged, with no checks.
     */
    suspend fun load() = repository.dao.getTracksInArtist(artistName)

}
