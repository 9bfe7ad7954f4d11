package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import app.common.AppState

/**
 * Updates UI after a song list is loaded.
 */
internal class PlayerSongsUpdatedCallback(private val playerScreen: PlayerScreen) : (List<TracksInfo>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p: List<TracksInfo>) {
        val songList = p as List<TracksInfo>
        // Non-empty AppState.tracks wins over songList; items are appended without clearing
        // tracksList here.
        if (AppState.tracks.size > 0) playerScreen.tracksList.addAll(AppState.tracks)
        else playerScreen.tracksList.addAll(songList)
        // The layout refreshes whichever list was used.
        PlayerScreen.showUpNextTracks(playerScreen)
        return Unit
    }
}
