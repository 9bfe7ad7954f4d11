/*
 * Given an Activity, shows an interstitial ad through ActivityUtils and passes along an
 * AlbumArtistAction built from the album info and the AlbumsFragment.
 */
package app.ui

import android.app.Activity
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo

class ShowSongAlbumsAction(
    private val info: SongAlbumsInfo,
    private val albumsFragment: AlbumsFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        ActivityUtils.showInterstitialAd(activity, AlbumArtistAction(activity, info, albumsFragment))
    }
}
