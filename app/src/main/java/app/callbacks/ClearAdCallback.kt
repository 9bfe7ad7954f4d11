/*
 * Clears the splash screen's native-ad live value by setting it to null, ignoring the argument.
 */
package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.SplashScreen

/**
 * Reset native ad.
 */
class ClearAdCallback(private val splashScreen: SplashScreen) : (Any?) -> Unit {
    
    override operator fun invoke(p1: Any?) {
        splashScreen.adsViewModel.repository.bannerAdLive.value = null
    }
}
