package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt

/** Adds the loaded playlists to the search list and hands it to the adapter. */
class SearchResultsHandler(
    private val searchFragment: SearchFragment,
) : (List<TracksInfo>) -> Unit {
    override fun invoke(list: List<TracksInfo>) {
        list.let {
            // Items are appended and never cleared, so calling twice adds them twice. The whole
            // list is then re-sent as VIEW_PLAY_LIST rows.
            searchFragment.tracks.addAll(it)
            searchFragment.searchRowAdapter.setTracks(this@SearchResultsHandler.searchFragment.tracks, EnumsMediaPlayerInt.VIEW_PLAY_LIST.value, false)
        }
    }
}
