package app.ui

import app.network.isNetworkAvailable
import app.notification.NativeAdForwarder
import app.repository.AdLoadListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.material.tabs.TabLayout
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Applies tab styling and requests the top native ad once a tab other than the first is selected.
 *
 * @property host home fragment that owns the tabs and ad surface.
 */
class TabChangeListener(private val host: HomeFragment) : TabLayout.OnTabSelectedListener {

    /**
     * Emphasizes the selected tab and loads the top native ad the first time a later tab is selected.
     *
     * @param tab tab that became selected.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Styling runs for every tab, including the first, before any ad logic.
        host.animateTabText(tab, 20, R.color.yellow_dark, true)
        // The first tab never triggers an ad request.
        if (tab.position == 0) {
            return
        }
        // The flag is set before the checks below, so only the first selection of a later tab
        // requests an ad, even when ads are off or the device is offline.
        if (!host.isPendingReload) {
            host.isPendingReload = true
            val viewModel = host.mainViewModel
            val prefs = host.appPreferences
            val repository = viewModel.repository
            if (repository.canRequestAds(prefs)) {
                if (isNetworkAvailable(repository.application)) {
                    if (repository.remoteConfig.topFragmentsNative.show) {
                        val loader = AdLoader.Builder(repository.application, "ca-app-pub-0000000000000000/0000000000")
                            .forNativeAd(NativeAdForwarder(repository))
                            .withAdListener(AdLoadListener(repository))
                            .build()
                        loader.loadAd(AdRequest.Builder().build())
                    } else {
                        // Posting null lets observers treat the top native ad as absent; postValue
                        // works from any thread.
                        repository.exitAdLive.postValue(null)
                    }
                } else {
                    // Without network the same null is posted instead of attempting a load.
                    repository.exitAdLive.postValue(null)
                }
            }
        }
    }

    /**
     * Restores normal styling for the tab that lost selection.
     *
     * @param tab tab that became unselected.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        host.animateTabText(tab, 12, android.R.color.white, false)
    }

    /**
     * Reselection does not require extra action.
     *
     * @param tab reselected tab.
     */
    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
