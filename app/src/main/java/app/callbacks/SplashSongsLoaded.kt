/*
 * When the splash song list is empty, ads load with false via ConditionalNavigateCallback; a
 * non-empty list loads ads with true and a syncing NavigateHomeCallback only when refresh is set,
 * and otherwise nothing happens.
 */
package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.SplashScreen

internal class SplashSongsLoaded(

    private val splashScreen: SplashScreen,
    private val refresh: Boolean

) : (Any) -> Unit {

    override operator fun invoke(p1: Any) {
        val songsList = p1 as List<*>

        if (songsList.isEmpty()) {
            splashScreen.adsViewModel.loadAds(false, splashScreen.tinyDb, ConditionalNavigateCallback(refresh, splashScreen))
        } else if (refresh) {
            splashScreen.adsViewModel.loadAds(true, splashScreen.tinyDb, NavigateHomeCallback(splashScreen, true))
        }
    }
}
