/*
 * Confirm step of the older-SDK delete dialog in DeleteIfNotRecentFavouriteAction; it asks the
 * favourites repository to delete the track it was built with.
 */
package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

/**
 * Deletes the track captured at construction.
 */
class FavouritesDeleteHandler(
    private val fragment: FavouritesFragment,
    private val track: TracksInfo,
) : (TracksInfo) -> Unit {
    /**
     * The incoming track is ignored, and the delete result is discarded through IgnoreIntLambda.
     */
    override fun invoke(it: TracksInfo) {
        fragment.viewModel.repository.deleteTrack(
            track,
            IgnoreIntLambda
        )
    }
}
