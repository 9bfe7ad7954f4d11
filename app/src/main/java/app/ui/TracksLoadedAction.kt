package app.ui

import app.common.runIfAttached
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

/**
 * Hands non-empty track lists to [PlaylistSongsLoader] through the artist fragment.
 *
 * @property fragment host artist fragment.
 * @property name name passed on to the loader.
 */
class TracksLoadedAction(
    private val fragment: AlbumsFragment,
    private val name: String
) : (List<TracksInfo>) -> Unit {
    /**
     * Ignores empty lists.
     *
     * @param tracks loaded tracks.
     */
    override fun invoke(tracks: List<TracksInfo>) {
        // An empty result creates no loader, so the fragment keeps what it showed before.
        if (tracks.isEmpty()) {
            return
        }
        // The loader runs through runIfAttached rather than touching the fragment directly.
        fragment.runIfAttached(PlaylistSongsLoader(tracks, name, fragment))
    }
}
