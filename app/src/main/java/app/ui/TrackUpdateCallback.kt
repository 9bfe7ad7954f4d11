package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

/**
 * Replaces the row at index in place, keeping list size and order, and redraws just that row.
 */
internal fun TracksFragment.trackUpdateCallback(index: Int): (TracksInfo) -> Unit = {
    val adapter = tracksRowAdapter
    adapter.tracks.removeAt(index)
    adapter.tracks.add(index, it)
    adapter.notifyItemChanged(index)
}
