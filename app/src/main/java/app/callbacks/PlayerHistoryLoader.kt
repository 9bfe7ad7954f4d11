package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksPlayedHistory
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import app.common.ActivityUtils
import app.common.AppState

/** Fills the player's track list from the preloaded tracks or, when there are none, from the played history. */
class PlayerHistoryLoader(
    private val playerScreen: PlayerScreen
) : (List<TracksPlayedHistory>) -> Unit {
    override fun invoke(tracks: List<TracksPlayedHistory>): Unit {
        // Prefer the preloaded list when it isn't empty
        val preLoaded = AppState.tracks
        // A non-empty preloaded list is used as is; only when it is empty is the played history
        // converted entry by entry.
        if (preLoaded.isNotEmpty()) {
            // Items are added after whatever tracksList already holds.
            playerScreen.tracksList.addAll(preLoaded)
        } else {
            tracks.forEach { playerScreen.tracksList.add(ActivityUtils.toTracksInfo(it)) }
        }
        PlayerScreen.showUpNextTracks(playerScreen)
        return Unit
    }
}
