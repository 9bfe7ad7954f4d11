package app.ui

import android.app.Activity
import android.content.Intent
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails

/**
 * value must be an Activity. Unlike PlaylistSelectCallback, this opens details right after
 * isActionAllowed, with no interstitial ad first.
 */
class AlbumOpenCallback(private val albumType: String, private val albumName: String, private val albumThumb: String, private val owner: SearchFragment) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val activity = value as Activity
        if (ActivityUtils.isActionAllowed()) {
            val intent = Intent(activity, AlbumArtistDetails::class.java)
            intent.putExtra("artistAlbumType", albumType)
            intent.putExtra("artistAlbumName", albumName)
            intent.putExtra("artistAlbumThumb", albumThumb)
            owner.startActivity(intent)
        }
    }
}
