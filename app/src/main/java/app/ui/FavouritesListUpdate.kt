package app.ui

import android.view.View
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Favourites

/**
 * Fills the search list with the given favourites,
 * or shows the empty layout when there are none
 */
class FavouritesListUpdate(private val fragment: SearchFragment) : (List<Favourites>) -> Unit {
    override fun invoke(favourites: List<Favourites>) {
        if (favourites.isNotEmpty()) {
            fragment.binding.resultsRecyclerView.visibility = View.VISIBLE
            fragment.binding.emptyLayout.visibility = View.GONE
            // Entries are appended; tracks is not cleared here, so earlier entries stay.
            favourites.forEach { favourites ->
                fragment.tracks.add(ActivityUtils.toTracksInfo(favourites))
            }
            fragment.searchRowAdapter.setTracks(
                fragment.tracks,
                fragment.previousFragmentType,
                false
            )
            // Expands the search view instead of leaving it as an icon.
            fragment.binding.searchView.isIconified = false
        } else {
            // With no favourites the search view and clear icon are hidden too, not only the
            // results.
            fragment.binding.resultsRecyclerView.visibility = View.GONE
            fragment.binding.searchView.visibility = View.GONE
            fragment.binding.clearIcon.visibility = View.GONE
            fragment.binding.emptyLayout.visibility = View.VISIBLE
        }

        // Runs on both branches.
        fragment.setSearchViewListener()
    }
}
