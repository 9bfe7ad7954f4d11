/*
 * Fills the player screen's up-next list once all tracks are loaded, then asks PlayerScreen to
 * show it.
 */
package app.callbacks

import app.common.AppState
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import kotlin.jvm.internal.Lambda

class PlayerAllTracksLoader(
    val playerScreen: PlayerScreen,
) : Lambda<Unit>(1), (List<TracksInfo>) -> Unit {

    /**
     * A non-empty AppState.tracks takes precedence over the given tracks. The entries are appended
     * to tracksList before the theme layout is applied.
     */
    override fun invoke(p1: List<TracksInfo>) {
        val tracks = p1 as List<TracksInfo>
        val stateTracks = AppState.tracks
        // For example, with 3 entries in AppState.tracks and 50 loaded tracks, only the 3 are
        // appended; the 50 are used only when AppState.tracks is empty.
        if (stateTracks.size > 0) {
            playerScreen.tracksList.addAll(stateTracks)
        } else {
            playerScreen.tracksList.addAll(tracks)
        }
        PlayerScreen.showUpNextTracks(playerScreen)
        return Unit
    }

}
