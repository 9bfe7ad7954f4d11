/*
 * Puts the given track in place of the duplicate-media adapter's row at position and redraws that
 * row; position must be a valid index or removeAt throws.
 */
package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

class ReplaceDuplicateTrackAction(
    private val fragment: ScanMediaFragment,
    private val position: Int,
) : (TracksInfo) -> Unit {
    override fun invoke(it: TracksInfo) {
        val trackAdapter = fragment.duplicateMediaAdapter
        trackAdapter.tracks.removeAt(position)
        trackAdapter.tracks.add(position, it)
        trackAdapter.notifyItemChanged(position)
    }
}
