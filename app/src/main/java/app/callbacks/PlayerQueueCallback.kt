package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import app.common.AppState

/**
 * Updates UI after a song list is loaded.
 */
internal class PlayerQueueCallback(private val playerScreen: PlayerScreen) : (List<TracksInfo>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p: List<TracksInfo>) {
        val queueList = p as List<TracksInfo>
        // Non-empty AppState.tracks wins over queueList; items are appended without clearing
        // tracksList here.
        if (AppState.tracks.size > 0) playerScreen.tracksList.addAll(AppState.tracks)
        else playerScreen.tracksList.addAll(queueList)
        // The layout refreshes whichever list was used.
        PlayerScreen.showUpNextTracks(playerScreen)
        return Unit
    }
}
