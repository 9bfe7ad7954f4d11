/*
 * Captures one album name at construction, so each instance always loads the same album's tracks.
 */
package app.repository

class OldTracksInAlbumQuery(
    private val repository: AppRepository,
    private val albumName: String
) {

    /**
     * The album name is passed to the DAO unchanged and is not validated.
     */
    suspend fun load() = repository.dao.getTracksInAlbum(albumName)

}
