/*
 * Handles one batch of artist search results. A non-empty batch is appended to the fragment's
 * artist list, and that whole accumulated list then replaces the adapter's contents. An empty
 * batch hides the list and the search controls and shows the results text instead.
 */
package app.ui

import android.view.View
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.ArtistsInfo

class ArtistSearchResultHandler(private val fragment: SearchFragment) : Function1<List<ArtistsInfo>, Unit> {

    override fun invoke(list: List<ArtistsInfo>) {
        val binding = fragment.binding
        if (list.isNotEmpty()) {
            binding.recycler.visibility = View.VISIBLE
            binding.tvSearchResults.visibility = View.GONE
            // Results accumulate across calls because this list is only appended to here. The cast
            // needs the incoming list to be an ArrayList at runtime.
            fragment.artists.addAll(list as ArrayList<ArtistsInfo>)

            val searchRowAdapter = fragment.searchRowAdapter
            val artistList = fragment.artists
            val placeholderState = fragment.previousFragmentType
            // The adapter is cleared first because artistList already holds the earlier entries.
            searchRowAdapter.artists.clear()
            searchRowAdapter.artists.addAll(artistList)
            searchRowAdapter.mode = placeholderState
            // The count may differ from the last call, so the whole list is signalled.
            searchRowAdapter.notifyDataSetChanged()

            binding.searchView.isIconified = false
        } else {
            binding.recycler.visibility = View.GONE
            binding.searchView.visibility = View.GONE
            binding.searchIcon.visibility = View.GONE
            binding.tvSearchResults.visibility = View.VISIBLE
        }
    }
}
