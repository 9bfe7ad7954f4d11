package app.callbacks

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.SplashScreen
import app.common.AppState

/**
 * All three outcomes hide the loader and call onAdComplete; they differ in loading state and
 * AppState flags.
 */
class SplashAdCallback(private val splashScreen: SplashScreen) : FullScreenContentCallback() {
    
    override fun onAdDismissedFullScreenContent() {
        splashScreen.hideLoader()
        SplashScreen.onAdComplete(splashScreen)
        splashScreen.setAdPending(false)
        AppState.pendingReload = true
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        splashScreen.hideLoader()
        SplashScreen.onAdComplete(splashScreen)
        // Unlike dismissal, a failed show leaves adPending set to true.
        splashScreen.setAdPending(true)
    }

    override fun onAdShowedFullScreenContent() {
        splashScreen.hideLoader()
        SplashScreen.onAdComplete(splashScreen)
        // Showing an ad turns off further ads and marks a reload as pending.
        AppState.adsEnabled = false
        AppState.pendingReload = true
    }
}
