/*
 * Forwards the last-track lookup to the repository, and runs a batch album-tag update through a
 * coroutine class, reporting back through callbacks.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.AppRepository
import app.repository.UpdateAllAlbumTracksCoroutine
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Track details screen; actions is the same repository.
 */
class PlayerViewModel(@JvmField val repository: AppRepository) : ViewModel() {
    @JvmField val actions = repository

    /**
     * The callback's parameter is nullable, so callers must handle the case where no recent track
     * is stored.
     */
    fun getLastTrackInfo(callback: (RecentTrack?) -> Unit) = repository.fetchLastTrackInfo(callback)

    /**
     * Each call builds a fresh IO scope, so the update is not cancelled with the ViewModel; the
     * Int given to callback comes from UpdateAllAlbumTracksCoroutine.
     */
    fun updateAllAlbumTracks(songPaths: ArrayList<String>, albumName: String, artistName: String, thumbnail: String, callback: (Int) -> Unit) =
        UpdateAllAlbumTracksCoroutine(CoroutineScope(Dispatchers.IO), repository, songPaths, albumName, artistName, thumbnail, callback).run()
}
