package app.repository

class DeletePlaylistCoroutine(private val repository: AppRepository,
                              private val playlistId: String) {

    /**
     * Runs synchronously on the caller's thread, and no result is reported back.
     */
    fun start() {
        repository.dao.deletePlaylist(playlistId)
    }

}
