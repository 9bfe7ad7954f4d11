/*
 * Adds each delivered batch to the search fragment's tracks, then gives the adapter the whole
 * accumulated list.
 */
package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt

class SearchResultsAppender2(private val owner: SearchFragment) : (MutableList<TracksInfo>) -> Unit {
    override fun invoke(list: MutableList<TracksInfo>) {
        owner.tracks.addAll(list)
        owner.searchRowAdapter.setTracks(owner.tracks, EnumsMediaPlayerInt.VIEW_PLAY_LIST.value, false)
    }
}
