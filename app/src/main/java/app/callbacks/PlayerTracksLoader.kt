package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import app.common.AppState

/** Fills the player's track list from the preloaded tracks or, when there are none, from the observed list. */
class PlayerTracksLoader(
    private val playerScreen: PlayerScreen
) : (List<TracksInfo>) -> Unit {
    override fun invoke(tracks: List<TracksInfo>): Unit {
        // Prefer the preloaded list when it isn't empty
        val preLoaded = AppState.tracks
        // Preloaded tracks win outright and the two sources are never merged, so the observed list
        // is unused whenever any exist.
        if (preLoaded.isNotEmpty()) {
            // Tracks are appended; tracksList is not cleared first.
            playerScreen.tracksList.addAll(preLoaded)
        } else {
            playerScreen.tracksList.addAll(tracks)
        }
        PlayerScreen.showUpNextTracks(playerScreen)
        return Unit
    }
}
