/*
 * Stores the received NativeAd in the splash screen's bannerAdLive; a null or non-NativeAd
 * argument fails the cast.
 */
package app.callbacks

import com.google.android.gms.ads.nativead.NativeAd
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.SplashScreen

class NativeAdCallback(
    private val splashScreen: SplashScreen
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        splashScreen.adsViewModel.repository.bannerAdLive.value = p1 as NativeAd
    }
}
