/*
 * Removes the track with the given id from the named playlist through the repository's dao, when
 * invoked from a coroutine.
 */
package app.repository

class RemoveTrackFromPlaylistCoroutine(
    private val repository: AppRepository,
    private val playlistName: String,
    private val trackInfoId: String,
) {
    suspend operator fun invoke() {
        repository.dao.removeTrackFromPlaylist(
            playlistName, trackInfoId)
    }
}
