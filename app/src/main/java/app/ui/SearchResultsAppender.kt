package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt

/**
 * Appends loaded items to the existing search results and hands the whole list to the adapter.
 *
 * @property owner search fragment that owns the results and adapter.
 */
class SearchResultsAppender(
    private val owner: SearchFragment
) : (List<TracksInfo>) -> Unit {
    /**
     * Appends [tracks] to the result set and refreshes the adapter as a playlist view.
     *
     * @param tracks loaded items.
     */
    override fun invoke(tracks: List<TracksInfo>) {
        // Appends without clearing or de-duplicating, so repeated calls accumulate: 3 existing
        // plus 2 new gives 5 rows.
        owner.tracks.addAll(tracks)
        // The adapter receives the full accumulated list, not only the new items.
        owner.searchRowAdapter.setTracks(owner.tracks, EnumsMediaPlayerInt.VIEW_PLAY_LIST.value, false)
    }
}
