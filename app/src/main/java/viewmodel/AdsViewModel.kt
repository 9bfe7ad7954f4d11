/*
 * Forwards the consent check and the device-music load to the repository, passing the caller's
 * preferences and callback through unchanged.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.common.PreferenceHelper
import app.repository.AppRepository

/**
 * Splash and onboarding: ad consent and loading the device's songs into the library.
 */
class AdsViewModel(@JvmField val repository: AppRepository) : ViewModel() {

    fun canRequestAds(preferenceHelper: PreferenceHelper): Boolean = repository.canRequestAds(preferenceHelper)

    /**
     * Despite its name, this loads the device's songs; the callback gets the repository's Boolean
     * result.
     */
    fun loadAds(scanMusic: Boolean, preferenceHelper: PreferenceHelper, callback: (Boolean) -> Unit) =
        repository.loadDeviceMusic(scanMusic, preferenceHelper, callback)
}
