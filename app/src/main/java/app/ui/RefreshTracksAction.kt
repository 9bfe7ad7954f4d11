/*
 * Appends newly loaded tracks to the fragment's tracks, then refills the adapter's list with all
 * of them and notifies a range change.
 */
package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

class RefreshTracksAction(
    private val fragment: TrackSelectFragment,
) :
    (List<TracksInfo>) -> Unit {
    override fun invoke(it: List<TracksInfo>) {
        // The cast throws unless the list is an ArrayList; repeated calls keep appending to
        // fragment.tracks.
        fragment.tracks.addAll(it as ArrayList<TracksInfo>)
        val tracksList = fragment.tracks
        val trackAdapter = fragment.adapter
        trackAdapter.tracks.clear()
        trackAdapter.tracks.addAll(
            tracksList
        )
        trackAdapter.notifyItemRangeChanged(
            0,
            trackAdapter.tracks.size
        )
    }
}
