/*
 * Handles native ad load results for a TracksFragment. On failure it destroys and clears any
 * NativeAd the fragment holds. On success it gives the fragment's nativeAd and the activity to the
 * tracks adapter and redraws row 0. The handoff happens at most once, guarded by adLoaded.
 */
package app.ui

import android.app.Activity
import app.adapters.TracksAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt

class NativeAdListener(private val owner: TracksFragment, private val activity: Activity) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        if (EnumsMediaPlayerInt.PRIMARY_NATIVE.value
            == EnumsMediaPlayerInt.PRIMARY_NATIVE.value
        ) {
            if (owner.nativeAd != null) {
                owner.nativeAd!!.destroy()
                owner.nativeAd = null
            }
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // The listener acts only while the window is shown. A load that arrives while the window
        // is hidden leaves adLoaded false, so a later onAdLoaded can still attach the ad.
        if (activity.window.decorView.rootView.isShown) {
            val fragment = owner
            val nativeAd: NativeAd? = fragment.nativeAd
            if (!fragment.adLoaded) {
                fragment.adLoaded = true
                val adapter: TracksAdapter = fragment.tracksRowAdapter
                val hostActivity: Activity = activity
                adapter.nativeAd = nativeAd
                adapter.activity = hostActivity
                adapter.notifyItemChanged(0)
            }
        }
    }
}
