package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt

/** Adds the loaded playlists to the search list and hands it to the adapter. */
class SearchResultsHandler(
    private val searchFragment: SearchFragment,
) : (List<Any>) -> Unit {
    override fun invoke(list: List<Any>) {
        list.let {
            // Items are appended and never cleared, so calling twice adds them twice. The whole
            // list is then re-sent as VIEW_PLAY_LIST rows.
            searchFragment.searchList.addAll(it)
            searchFragment.searchRowAdapter.updateData(this@SearchResultsHandler.searchFragment.searchList, EnumsMediaPlayerInt.VIEW_PLAY_LIST.value, false)
        }
    }
}
