/*
 * Forwards playlist, favourite and track queries to the repository or straight to its DAO, and
 * keeps one playlists LiveData made when the model is built.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.repository.AppRepository
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo

/**
 * Playlists screen and the add-to-playlist screen; appRepository is the same repository and
 * playlistData this model.
 */
class PlaylistViewModel(@JvmField val repository: AppRepository) : ViewModel() {
    @JvmField val appRepository = repository
    val playlistData get() = this

    /**
     * The query runs once, at construction, so every caller of getAllPlaylists observes this same
     * LiveData rather than starting a new query.
     */
    val playlistsLiveData: LiveData<List<PlayListInfo>> = repository.dao.getPlaylists()

    fun getAllPlaylists(): LiveData<List<PlayListInfo>> = playlistsLiveData

    fun exists(playlistName: String): Boolean = repository.playlistExists(playlistName)

    fun insert(playlistName: String) = repository.createPlaylist(playlistName)

    /**
     * Copies the repository's list into a new ArrayList before calling callback, because the
     * callback's type requires ArrayList.
     */
    fun getOldTracksInAlbum(albumName: String, callback: (ArrayList<TracksInfo>) -> Unit) =
        repository.getOldTracksInAlbum(albumName) { callback(ArrayList(it)) }

    /**
     * Returns a Boolean synchronously from the DAO, skipping the repository, unlike exists and
     * hasSongPath.
     */
    fun isTrackInPlaylist(songPath: String, playlistName: String): Boolean = repository.dao.isTrackInPlaylist(songPath, playlistName)

    fun addTrackToPlaylist(playlistName: String, track: TracksInfo) = repository.addTrackToPlaylist(playlistName, track)

    fun hasSongPath(songPath: String): Boolean = repository.isSongPathAvailable(songPath)

    fun addFavourite(track: TracksInfo) = repository.addFavourite(track)
}
