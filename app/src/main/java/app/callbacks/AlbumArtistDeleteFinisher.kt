/*
 * Runs after a deletion on the album or artist details screen and acts on the adapter row at the
 * stored position.
 */
package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails
import kotlin.jvm.internal.Lambda

class AlbumArtistDeleteFinisher(
    val albumArtistDetails: AlbumArtistDetails,
    val position: Int,
) : Lambda<Unit>(1), (Int) -> Unit {

    /**
     * The screen closes only when removeItem returns true and the details type isn't PLAYLISTS.
     */
    override fun invoke(isDeleted: Int) {
        // removeItem is always called before the type check, so the playlist type only decides
        // whether the screen closes, never whether removal is attempted.
        if (albumArtistDetails.albumArtistAdapter.removeItem(position)
            && (albumArtistDetails.type != EnumsMediaPlayer.PLAYLISTS.value)
        ) {
            albumArtistDetails.finish()
        }
    }

}
