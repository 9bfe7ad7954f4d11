/*
 * Shows the home list's medium-rectangle banner only when remote config enables it and the
 * repository allows ad requests. The first call creates an AdView, stores it on the
 * TracksFragment, loads it and attaches TracksAdListener. Later calls reuse that stored view and
 * hand it to the row adapter's addBannerAds.
 */
package app.ui

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class HomeBannerLoader(private val owner: TracksFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (owner.trackViewModel.repository.remoteConfig.homeScreenLargeListBanner.show &&
            owner.trackViewModel.repository.canRequestAds(owner.settingsPreferences)) {
            if (owner.adView == null) {
                owner.adView = AdView(activity)
                owner.adView!!.apply {
                    setAdSize(AdSize.MEDIUM_RECTANGLE)
                    setAdUnitId(activity.resources.getString(R.string.homeListBanner))
                    loadAd(AdRequest.Builder().build())
                    setAdListener(TracksAdListener(owner))
                }
            } else {
                owner.tracksRowAdapter.addBannerAds(null, owner.adView!!)
            }
        }
    }
}
