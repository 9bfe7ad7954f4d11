/*
 * Publishes a loaded native ad to the splash screen's live ad data.
 */
package app.callbacks

import com.google.android.gms.ads.nativead.NativeAd
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.SplashScreen

class SplashAdLoadedCallback(private val screen: SplashScreen) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The cast throws if the value is null or is not a NativeAd.
        screen.adsViewModel.repository.nativeAdLive.value = value as NativeAd
    }
}
