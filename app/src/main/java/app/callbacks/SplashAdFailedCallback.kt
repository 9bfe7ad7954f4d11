/*
 * Clears the splash screen's live native ad whenever ad loading fails.
 */
package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.SplashScreen

class SplashAdFailedCallback(private val screen: SplashScreen) : (Any) -> Unit {

    override fun invoke(value: Any) {
        screen.adsViewModel.repository.nativeAdLive.value = null
    }
}
