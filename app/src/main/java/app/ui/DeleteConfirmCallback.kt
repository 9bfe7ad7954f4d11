package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

/**
 * Handles the user's confirmation dialog result before deleting a track.
 * <p>
 * If the user confirms (true), continues the deletion flow via
 * {@link TracksFragment#addTrackWithPermission}.
 *
 * @see TracksFragment#addTrackWithPermission
 */
class DeleteConfirmCallback
constructor(
    val tracksFragment: TracksFragment,
    val track: TracksInfo
): Function1<Boolean?, Unit> {

    override fun invoke(canDelete: Boolean?): Unit {

        // A null result is treated like false. Only an explicit true continues the deletion.
        if (canDelete == true) {

            tracksFragment.addTrackWithPermission(tracksFragment, track)

        }

    }

}
