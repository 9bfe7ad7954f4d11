package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksPlayedHistory
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import app.common.ActivityUtils
import app.common.AppState

/** Fills the player's track list from the preloaded tracks or, when there are none, from the played history. */
class PlayerQueueHistoryLoader(
    private val playerScreen: PlayerScreen
) : (List<TracksPlayedHistory>) -> Unit {
    override fun invoke(tracks: List<TracksPlayedHistory>): Unit {
        // Prefer the preloaded list when it isn't empty
        val preLoaded = AppState.tracks
        // Any preloaded tracks replace the history entirely; otherwise every history entry is
        // converted to TracksInfo, keeping its order.
        if (preLoaded.isNotEmpty()) {
            // Entries are appended; tracksList is not cleared first.
            playerScreen.tracksList.addAll(preLoaded)
        } else {
            tracks.forEach { playerScreen.tracksList.add(ActivityUtils.toTracksInfo(it)) }
        }
        PlayerScreen.showUpNextTracks(playerScreen)
        return Unit
    }
}
