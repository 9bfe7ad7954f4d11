/*
 * Tracks tab model that saves shuffle and repeat preferences and fetches the last played track
 * through the repository.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.AppRepository
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.ShufflePreference

/**
 * Tracks tab; adConfig is the same repository.
 */
class TracksViewModel(@JvmField val repository: AppRepository) : ViewModel() {
    @JvmField val adConfig = repository

    /**
     * Despite the add prefix, this passes the whole preference object to saveShufflePreference.
     */
    fun addPlayShuffleRepeat(shufflePreference: ShufflePreference) = repository.saveShufflePreference(shufflePreference)

    /**
     * The same lookup as PlayerViewModel.getLastTrackInfo; the callback's RecentTrack is nullable.
     */
    fun getRecentTrack(callback: (RecentTrack?) -> Unit) = repository.fetchLastTrackInfo(callback)
}
