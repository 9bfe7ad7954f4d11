package app.ui

import android.app.Activity
import android.content.Intent
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails

/**
 * Opens album details for the selected album when the callback result is `true`.
 *
 * @property activity activity used as the intent's context.
 * @property albumInfo selected album.
 * @property owner artist fragment used as the activity-start entry point.
 */
class AlbumArtistAction(
    private val activity: Activity,
    private val albumInfo: SongAlbumsInfo,
    private val owner: AlbumsFragment
) : (Boolean) -> Unit {
    /**
     * Starts album details when the callback succeeds.
     *
     * @param value callback result; only `true` starts navigation.
     */
    override fun invoke(value: Boolean) {
        // The Boolean is non-null, so this returns exactly when value is false.
        if (value != true) {
            return
        }
        // The activity is the intent context while the fragment starts it; the details screen
        // receives the album type, name and thumbnail as extras.
        owner.startActivity(
            Intent(activity, AlbumArtistDetails::class.java)
                .putExtra("artistAlbumType", EnumsMediaPlayer.ALBUM.value)
                .putExtra("artistAlbumName", albumInfo.albumName)
                .putExtra("artistAlbumThumb", albumInfo.albumThumb)
        )
    }
}
