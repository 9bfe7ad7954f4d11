/*
 * Gives the detail screens the repository under a second name, and removes a track from a playlist
 * off the main thread.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.AppRepository
import app.repository.RemoveTrackFromPlaylistCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Album, artist, folder and playlist details; actions is the same repository.
 */
class AlbumArtistViewModel(@JvmField val repository: AppRepository) : ViewModel() {
    @JvmField val actions = repository

    fun removeTrackFromPlaylist(trackPath: String, playlistName: String) {
        // The new IO scope is not tied to the ViewModel, so the removal keeps going after the
        // screen closes; the caller gets no completion signal.
        CoroutineScope(Dispatchers.IO).launch {
            // The coroutine takes the playlist name before the path, the reverse of this method's
            // parameters.
            RemoveTrackFromPlaylistCoroutine(repository, playlistName, trackPath)()
        }
    }
}
