/*
 * Keeps AppOpenManager's shared isShowingAd flag in step with the ad: set on show, cleared on
 * dismissal, which also drops the loaded ad and requests another. Show failures are ignored.
 */
package app.common

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.pelnotra.mp3player.musicapps.musicdownloader.others.AppOpenManager

class AppOpenAdCallback(private val appOpenManager: AppOpenManager) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        appOpenManager.loadedAd = null

        AppOpenManager.isShowingAd = false

        appOpenManager.loadAd()
    }

    override fun onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}
