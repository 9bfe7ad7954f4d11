/*
 * Converts each playlist with playlistToTrack, appends it to the fragment's tracks list, and hands
 * the whole list to the search adapter in playlist view mode.
 */
package app.ui

import app.common.playlistToTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Playlists
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt
import kotlin.jvm.internal.Lambda

class PlaylistsLoadAction(private val fragment: SearchFragment) : Lambda<Unit>(1), (List<Playlists>) -> Unit {
    override fun invoke(playlists: List<Playlists>) {
        // Nothing is cleared first, so earlier entries stay; an empty input only re-sends the
        // current tracks.
        for (playlist in playlists) {
            fragment.tracks.add(playlistToTrack(playlist))
        }
        val adapter = fragment.searchRowAdapter
        adapter.setTracks(fragment.tracks, EnumsMediaPlayerInt.VIEW_PLAY_LIST.value, false)
    }
}
