/*
 * Ad listener for the home screen. When an ad fails to load it clears the screen's exitNativeAd; a
 * successful load only defers to the base class.
 */
package app.callbacks

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen

class HomeAdListener(private val screen: HomeScreen) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        screen.exitNativeAd = null
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }
}
