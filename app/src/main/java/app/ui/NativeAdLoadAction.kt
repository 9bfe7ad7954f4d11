/*
 * Loads a native ad for the tracks list when the ad config allows requests, or else passes an
 * already cached ad to the row adapter. The fragment's nativeAd and adLoaded fields decide which
 * of the two paths runs.
 */
package app.ui

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import kotlin.jvm.internal.Lambda

class NativeAdLoadAction(private val fragment: TracksFragment) : Lambda<Unit>(1), (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        if (fragment.trackViewModel.adConfig.canRequestAds(fragment.settingsPreferences)) {
            Log.e("bhbhbhbbb", "callForLoadingNative -> true")

            // No cached ad yet, so a load starts. The handlers on the loader deal with the result.
            if (fragment.nativeAd == null) {
                val adLoader = AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX").forNativeAd(FragmentCallbacks(fragment, 6)).withAdListener(NativeAdListener(fragment, activity)).build()
                adLoader.loadAd(AdRequest.Builder().build())
            } else if (!fragment.adLoaded) {
                // Set before binding, so a later call with the same cached ad skips this branch.
                fragment.adLoaded = true
                val adapter = fragment.tracksRowAdapter
                adapter.nativeAd = fragment.nativeAd
                adapter.activity = activity
                // Only row 0 is refreshed, and only after the ad and activity are set on the
                // adapter.
                adapter.notifyItemChanged(0)
            }

        }
    }
}
