/*
 * Applies an album search result to the owner fragment's views. A non-empty list is appended to
 * owner.albums, which is then copied in full into the row adapter. An empty list swaps the results
 * for the empty layout.
 */
package app.ui

import android.view.View
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo

class AlbumSearchHandler(val owner: SearchFragment) : (Any?) -> Unit {

    override fun invoke(found: Any?) {
        // A null or non-list result throws at this cast.
        val albumsReceived = found as List<*>
        if (albumsReceived.isNotEmpty()) {
            owner.binding.recyclerView.visibility = View.VISIBLE
            owner.binding.emptyLayout.visibility = View.GONE

            val allAlbums = owner.albums
            @Suppress("UNCHECKED_CAST")
            allAlbums.addAll(albumsReceived as ArrayList<SongAlbumsInfo>)

            val searchRowAdapter = owner.searchRowAdapter
            val allAlbums2 = owner.albums
            val mode = owner.previousFragmentType

            val adapterAlbums = searchRowAdapter.albums
            adapterAlbums.clear()
            adapterAlbums.addAll(allAlbums2)
            searchRowAdapter.mode = mode
            // The count may differ from the last call, so the whole list is signalled.
            searchRowAdapter.notifyDataSetChanged()

            owner.binding.searchView.isIconified = false
        } else {
            owner.binding.recyclerView.visibility = View.GONE
            owner.binding.searchView.visibility = View.GONE
            owner.binding.imageView.visibility = View.GONE
            owner.binding.emptyLayout.visibility = View.VISIBLE
        }
    }

}
