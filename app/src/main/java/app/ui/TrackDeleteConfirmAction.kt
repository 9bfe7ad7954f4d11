/*
 * Acts on a confirmation result for one track in TracksFragment.
 */
package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

class TrackDeleteConfirmAction(private val owner: TracksFragment, private val track: TracksInfo) :
    (Any?) -> Unit {
    override fun invoke(confirmed: Any?) {
        // A null or false result does nothing.
        if ((confirmed as Boolean?) == true) {
            owner.addTrackWithPermission(owner, track)
        }
    }
}
