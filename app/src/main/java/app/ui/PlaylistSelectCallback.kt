/*
 * Handles a tap on a playlist in PlayListFragment. invoke must receive an Activity, and it opens
 * AlbumArtistDetails with type PLAYLISTS and the playlist's name through the owner fragment.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails

class PlaylistSelectCallback(private val playlist: PlayListInfo, private val owner: PlayListFragment) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val activity = value as Activity
        // Nothing opens unless isActionAllowed passes and the interstitial callback reports true. A
        // false or null answer leaves the screen unchanged.
        if (ActivityUtils.isActionAllowed()) {
            ActivityUtils.showInterstitialAd(activity) {
                if (it == true) {
                    val intent = Intent(activity, AlbumArtistDetails::class.java)
                    intent.putExtra("artistAlbumType", EnumsMediaPlayer.PLAYLISTS.value)
                    intent.putExtra("artistAlbumName", playlist.playlistName)
                    intent.putExtra("artistAlbumThumb", "")
                    // The launch goes through the owner fragment, which must still be attached
                    // when the ad callback fires.
                    owner.startActivity(intent)
                }
            }
        }
    }
}
