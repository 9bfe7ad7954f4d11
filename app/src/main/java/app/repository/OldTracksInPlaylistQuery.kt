/*
 * Fixes the playlist name at construction, so every load of an instance queries that same
 * playlist.
 */
package app.repository

class OldTracksInPlaylistQuery(
    private val repository: AppRepository,
    private val playlistName: String
) {

    /**
     * The playlist name is passed to the DAO unchanged, with no checks.
     */
    suspend fun load() = repository.dao.getTracksInPlaylist(playlistName)

}
