/*
 * Fills the player's up-next list from a playlist's rows, as the favourites loader does for
 * favourites, and then lets PlayerScreen show it.
 */
package app.callbacks

import app.common.ActivityUtils
import app.common.AppState
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Playlists
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import kotlin.jvm.internal.Lambda

class PlayerPlaylistLoader(
    val playerScreen: PlayerScreen,
) : Lambda<Unit>(1), (List<Playlists>) -> Unit {

    /**
     * A non-empty AppState.tracks takes precedence; otherwise each playlist row is converted.
     * Appending keeps any entries already in tracksList before the theme is applied.
     */
    override fun invoke(p1: List<Playlists>) {
        val playlists = p1 as List<Playlists>
        val stateTracks = AppState.tracks
        if (stateTracks.size > 0) {
            playerScreen.tracksList.addAll(stateTracks)
        } else {
            // Each Playlists row becomes one track through playlistToTrack, in order; an empty
            // playlist with an empty AppState.tracks adds nothing, yet showUpNextTracks still
            // runs.
            for (i in playlists) {
                playerScreen.tracksList.add(ActivityUtils.playlistToTrack(i))
            }
        }
        PlayerScreen.showUpNextTracks(playerScreen)
        return Unit
    }

}
