package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.SplashScreen

class SplashAdFailedCallback(private val screen: SplashScreen) : (Unit) -> Unit {

    override fun invoke(value: Unit) {
        // Setting null tells observers that no native ad is available.
        screen.adsViewModel.repository.nativeAdLive.value = null
    }
}
