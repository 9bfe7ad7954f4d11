package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails
import kotlin.jvm.internal.Lambda

class AlbumArtistDetailsFinishLambda(
    val albumArtistDetails: AlbumArtistDetails,
    val position: Int,
) : Lambda<Any>(1), (Any?) -> Any {

    /**
     * The screen closes only when removeItem returns true and the details type isn't PLAYLISTS. p1
     * must be an Int, or the cast throws.
     */
    override fun invoke(p1: Any?): Any {
        val isDeleted = p1 as Int
        if (albumArtistDetails.albumArtistAdapter.removeItem(position)
            && (albumArtistDetails.detailsType != EnumsMediaPlayer.PLAYLISTS.value)
        ) {
            albumArtistDetails.finish()
        }
        return Unit
    }

}
