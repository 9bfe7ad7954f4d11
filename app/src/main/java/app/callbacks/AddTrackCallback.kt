package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import app.common.AppState

/**
 * Updates UI after a single track is loaded.
 */
internal class AddTrackCallback(private val playerScreen: PlayerScreen) : (TracksInfo?) -> Unit {

    override operator fun invoke(p: TracksInfo?) {
        // Null is accepted here. Non-empty AppState.tracks wins over the loaded track, and a null
        // track adds nothing.
        val trackInfo = p as TracksInfo?
        if (AppState.tracks.size > 0) playerScreen.tracksList.addAll(AppState.tracks)
        else if (trackInfo != null) playerScreen.tracksList.add(trackInfo)
        // The layout refreshes even when nothing was added.
        PlayerScreen.showUpNextTracks(playerScreen)
        return Unit
    }
}
