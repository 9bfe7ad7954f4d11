/*
 * Appends a loaded TracksInfo list to the SearchFragment's tracks and refreshes the search adapter
 * with the whole accumulated list in play-list view mode. Nothing is cleared first, so repeated
 * calls keep adding entries, duplicates included.
 */
package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt

class PlaylistLoadCallback(
    private val searchFragment: SearchFragment
) : (List<TracksInfo>) -> Unit {
    override fun invoke(result: List<TracksInfo>) {
        searchFragment.tracks.addAll(result)
        searchFragment.searchRowAdapter.setTracks(
            searchFragment.tracks,
            EnumsMediaPlayerInt.VIEW_PLAY_LIST.value, false
        )
    }
}
