/*
 * One class plays two roles, chosen by the constructor used. As a LiveData observer it fills the
 * onboarding screen's ad slot, and as the ad loader's callback it posts the loaded ad to the
 * repository. Exactly one of screen and repository is non-null, so each role's method does nothing
 * in the other role.
 */
package app.notification

import android.view.View
import androidx.lifecycle.Observer
import app.common.ActivityUtils
import app.repository.AppRepository
import com.google.android.gms.ads.nativead.NativeAd
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.OnBoardingScreenNew

/**
 * Hands a loaded native ad on: on onboarding, the ad the splash preloaded fills the screen's ad slot
 * (no ad hides it); for the home tabs, the loaded top ad goes to the repository's observers.
 */
class NativeAdForwarder private constructor(
    private val screen: OnBoardingScreenNew?,
    private val repository: AppRepository?
) : Observer<NativeAd?>, NativeAd.OnNativeAdLoadedListener {

    constructor(screen: OnBoardingScreenNew) : this(screen, null)

    constructor(repository: AppRepository) : this(null, repository)

    override fun onChanged(ad: NativeAd?) {
        // Returns at once in the repository role.
        val screen = screen ?: return
        // The shimmer placeholder is hidden in both outcomes, so it never stays up once a value
        // arrives.
        screen.binding.shimmerLayout.visibility = View.GONE
        if (ad != null) {
            ActivityUtils.showNativeAd(screen, ad, screen.binding.nativeAdView)
        } else {
            screen.binding.nativeAdView.visibility = View.GONE
        }
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        // A null repository makes this a no-op; otherwise the new ad replaces exitAdLive's value.
        repository?.exitAdLive?.value = ad
    }
}
