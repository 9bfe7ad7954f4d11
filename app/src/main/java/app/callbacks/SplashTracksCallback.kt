/*
 * Starts the splash ad load once tracks arrive. It passes false for an empty list and true
 * otherwise, with NoOpBooleanCallback as the completion callback in both cases.
 */
package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.SplashScreen

/**
 * Tracks loaded → load ads.
 */
class SplashTracksCallback(private val splashScreen: SplashScreen) : (List<TracksInfo>) -> Unit {
    override operator fun invoke(p1: List<TracksInfo>) {
        val tracksList = p1
        if (tracksList.isEmpty()) {
            splashScreen.adsViewModel.loadAds(false, splashScreen.tinyDb, NoOpBooleanCallback)
        } else {
            splashScreen.adsViewModel.loadAds(true, splashScreen.tinyDb, NoOpBooleanCallback)
        }
    }
}
