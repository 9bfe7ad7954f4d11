/*
 * Appends the search results to the fragment's tracks list and redisplays the whole accumulated
 * list in playlist view mode.
 */
package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt
import kotlin.jvm.internal.Lambda

class SearchResultsAction(private val fragment: SearchFragment) : Lambda<Unit>(1), (List<TracksInfo>) -> Unit {
    override fun invoke(tracks: List<TracksInfo>) {
        // Nothing is cleared here, so repeated calls keep adding to the same list.
        fragment.tracks.addAll(tracks)
        val adapter = fragment.searchRowAdapter
        adapter.setTracks(fragment.tracks, EnumsMediaPlayerInt.VIEW_PLAY_LIST.value, false)
    }
}
