/*
 * Filters one of three lists held by SearchFragment as the search text changes, and hands the
 * result to the fragment's shared searchRowAdapter. previousFragmentType chooses the list: tracks
 * are matched by song title, albums by album name, and artists by artist name. Each change
 * rebuilds the filtered list from the full list and refreshes the whole adapter.
 */
package app.ui

import androidx.appcompat.widget.SearchView
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.ArtistsInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo
import java.util.ArrayList
import java.util.Locale

class SearchQueryListener(private val owner: SearchFragment) : SearchView.OnQueryTextListener {
    /**
     * Filters the list chosen by owner.previousFragmentType. Both sides are lowercased with Locale.ROOT, so
     * matching does not depend on the device locale.
     */
    override fun onQueryTextChange(s: String?): Boolean {
        // Values 0, 1, 4 and 5 all search tracks. Any value other than 0 to 5 matches no branch
        // and leaves the adapter unchanged.
        when (owner.previousFragmentType) {
            1, 0, 5, 4 -> {
                val filteredModelList: MutableList<TracksInfo> = ArrayList()
                for (model in owner.tracks) {
                    val text = model.songTitle.lowercase(Locale.ROOT)
                    // This is a substring test, so "lo" matches "Hello". An empty query matches
                    // every title and restores the full list.
                    if (text.contains(s!!.lowercase(Locale.ROOT), false)) {
                        filteredModelList.add(model)
                    }
                }
                if (filteredModelList.isEmpty()) {
                    // An empty result still replaces the adapter's list, so the view shows no rows
                    // instead of the previous matches.
                    owner.searchRowAdapter.tracks = filteredModelList
                    owner.searchRowAdapter.notifyDataSetChanged()
                } else {
                    //update recyclerview
                    owner.searchRowAdapter.tracks = filteredModelList
                    owner.searchRowAdapter.notifyDataSetChanged()
                }
            }
            // Album mode matches on albumName only.
            2 -> {
                val filteredModelList: MutableList<SongAlbumsInfo> = ArrayList()
                for (model in owner.albums) {
                    val text = model.albumName.lowercase(Locale.ROOT)
                    if (text.contains(s!!.lowercase(Locale.ROOT), false)) {
                        filteredModelList.add(model)
                    }
                }
                if (filteredModelList.isEmpty()) {
                    owner.searchRowAdapter.albums = filteredModelList
                    owner.searchRowAdapter.notifyDataSetChanged()
                } else {
                    //update recyclerview
                    owner.searchRowAdapter.albums = filteredModelList
                    owner.searchRowAdapter.notifyDataSetChanged()
                }
            }
            // Artist mode matches on artistName only.
            3 -> {
                val filteredModelList: MutableList<ArtistsInfo> = ArrayList()
                for (model in owner.artists) {
                    val text = model.artistName.lowercase(Locale.ROOT)
                    if (text.contains(s!!.lowercase(Locale.ROOT), false)) {
                        filteredModelList.add(model)
                    }
                }
                if (filteredModelList.isEmpty()) {
                    owner.searchRowAdapter.artists = filteredModelList
                    owner.searchRowAdapter.notifyDataSetChanged()
                } else {
                    //update recyclerview
                    owner.searchRowAdapter.artists = filteredModelList
                    owner.searchRowAdapter.notifyDataSetChanged()
                }
            }
        }
        // Returning true tells the SearchView that this listener handled the change.
        return true
    }

    override fun onQueryTextSubmit(s: String?): Boolean {
        // Submitting adds nothing, since filtering already runs on every text change. Returning
        // true marks the submit as handled.
        return true
    }
}
