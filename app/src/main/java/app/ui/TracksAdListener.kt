/*
 * Reacts to only one ad event: when the fragment's banner ad finishes loading, it passes the
 * fragment's adView to the tracks adapter. Every other event, including a load failure, is
 * ignored.
 */
package app.ui

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class TracksAdListener(private val fragment: TracksFragment) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
    }
    override fun onAdLoaded() {
        val adapter = fragment.tracksRowAdapter
        adapter.addBannerAds(null, fragment.adView)
    }
    override fun onAdClicked() {}
    override fun onAdClosed() {}
    override fun onAdImpression() {}
    override fun onAdOpened() {}
}
