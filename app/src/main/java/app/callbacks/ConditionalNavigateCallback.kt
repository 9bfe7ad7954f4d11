package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.SplashScreen

/**
 * On a true result, and only if refresh is set, loads ads with a callback that navigates home.
 */
internal class ConditionalNavigateCallback(

    private val refresh: Boolean,
    private val splashScreen: SplashScreen

) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {

        // Throws unless p1 is a Boolean, including when it is null.
        val adLoaded = p1 as Boolean
        // Both conditions must hold; navigation then passes syncDB as false.
        if (adLoaded && refresh) {
            splashScreen.adsViewModel.loadAds(false, splashScreen.tinyDb, NavigateHomeCallback(splashScreen, false))
        }
    }
}
