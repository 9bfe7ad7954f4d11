/*
 * Runs the launch sequence that decides which screen opens first. onCreate builds the view, then
 * asks for consent information when ads are not yet allowed and no prompt has been recorded;
 * otherwise it goes straight to handleLaunch. handleLaunch and startAdFlow make sure storage or
 * media permission is held, start the remote config fetch and load stored music. When
 * canRequestAds allows, they also request native and interstitial ads, then post splashRunnable on
 * the shared handler. Routing ends in routeAfterDelay, which tries the language screen, then
 * onboarding, then home, and finishes the splash; outside callbacks reach it through onAdComplete.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.views.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SplashScreenBinding
import base.BaseActivity
import app.callbacks.ClearAdCallback
import app.callbacks.NativeAdCallback
import app.callbacks.NoOpAction
import app.callbacks.NoOpCallback
import app.callbacks.RemoteConfigListener
import app.callbacks.SplashAdFailedCallback
import app.callbacks.SplashAdLoadedCallback
import app.callbacks.SplashRunnable
import app.callbacks.SplashSongsLoaded
import app.callbacks.SplashTracksCallback
import app.repository.AppRepository
import app.repository.InterstitialLoadCallback
import app.common.AppPreferences
import app.common.ActivityUtils
import app.common.LoggingPermissionCallback
import app.common.PermissionFinishCallback
import app.common.AppState
import app.common.nativeAd
import app.ui.FragmentHelper
import app.viewmodels.AdsViewModel
import androidx.viewbinding.ViewBindings
import app.network.isNetworkAvailable
import com.airbnb.lottie.LottieAnimationView
import app.callbacks.SplashConsentListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelnotra.mp3player.musicapps.musicdownloader.others.RemoteConfigValues
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt
import com.garvinia.utils.LocaleHelper
import com.nabinbhandari.android.permissions.Permissions
import com.notifications.firebase.services.MessagingService
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashScreen : BaseActivity() {

    lateinit var binding: SplashScreenBinding
    /**
     * Main-thread handler that holds splashRunnable; removeSplashCallbacks cancels posts only on
     * this instance, so a post that must be cancellable has to go through it.
     */
    var handler = Handler(Looper.getMainLooper())
    var firstLaunch = true

    val tinyDb: AppPreferences by inject()

    val appRepository: AppRepository by inject()

    val remoteConfig: FirebaseRemoteConfig by inject()

    val adsViewModel: AdsViewModel by viewModel()

    /**
     * Finishing after the start keeps Back from returning to the splash.
     */
    fun openLanguageScreen() {
        val nextIntent = Intent(this, LanguageScreenActivity::class.java)
        startActivity(nextIntent)
        finish()
    }

    fun openOnBoarding() {
        val nextIntent = Intent(this, OnBoardingScreenNew::class.java)
        // Tells the onboarding screen that it was opened from the splash.
        nextIntent.putExtra("isFromSplash", true)
        startActivity(nextIntent)
        finish()
    }

    /**
     * With delayed true it only schedules SplashRunnable kind 1 after 8000 ms on a new main-looper
     * handler rather than on handler, so removeSplashCallbacks does not cancel that post. With
     * false it routes at once unless the activity is already finishing, which keeps a second
     * completion from starting another screen.
     */
    fun routeAfterDelay(delayed: Boolean) {
        if (delayed) {
            Handler(Looper.getMainLooper()).postDelayed(SplashRunnable(this, 1), 8000)
        } else if (!isFinishing) {
            if (ActivityUtils.shouldShowLanguageScreen(tinyDb)) {
                openLanguageScreen()
            } else if (!ActivityUtils.isOnBoardingShown(tinyDb)) {
                openOnBoarding()
            } else {
                startActivity(Intent(this, HomeScreen::class.java))
                finish()
            }
        }
    }

    fun clearNativeAd() {
        // Clears the shared nativeAd held in app.common.
        nativeAd = null
    }

    fun fetchAndActivate(onResult: (RemoteConfigValues?) -> Unit) {
        Log.e("bhbhbhbbb", "fetchAndActivate")
        // onResult is handed to RemoteConfigListener together with this activity and the value 1.
        remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigListener(this, onResult, 1))
    }

    /**
     * Runs a plain fetch first, then a fetchAndActivate whose handling depends on what the fetch
     * listener returned.
     */
    fun fetchConfig(delayed: Boolean) {
        Log.e("bhbhbhbbb", "gettingDataFromFirebase")

        fun afterFetch(localConfig: RemoteConfigValues?) {
            // With a config, the app-open ad load starts at once with the same delayed flag and
            // the activation result goes to ConfigNoOpCallback. With null, activation goes to
            // SplashConfigCallback, which carries delayed instead.
            localConfig?.let {
                adsViewModel.repository.loadAppOpenAd(delayed, tinyDb)
                fetchAndActivate(ConfigNoOpCallback)
            } ?: run {
                fetchAndActivate(SplashConfigCallback(this, delayed))
            }
        }

        Log.e("bhbhbhbbb", "fetch")
        remoteConfig.fetch().addOnCompleteListener(
            RemoteConfigListener(
                this,
                { afterFetch(it) },
                0
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onAttach(this)
        // The binding is built by hand: the inflated root serves as both the root and the layout
        // field, and appIcon is the Lottie logo.
        val view = layoutInflater.inflate(R.layout.activity_splash_screen, null, false)
        val appIcon = ViewBindings.findChildViewById(view, R.id.appIcon) as LottieAnimationView?
        if (appIcon == null) {
            val resourceName = view.resources.getResourceName(R.id.appIcon)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val layout = view as ConstraintLayout
        binding = SplashScreenBinding(layout, appIcon, layout)
        setContentView(binding.getRoot())

        // Status and navigation bar colours come from stored preferences before the themed
        // background is applied.
        FragmentHelper.setBarColors(
            this,
            tinyDb.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value),
            tinyDb.getNavigationColor(EnumsMediaPlayer.NAVIGATION_BAR_PREFERENCE.value)
        )
        ActivityUtils.setThemeBackground(this, binding.layout as ConstraintLayout, tinyDb)

        // Ask for GDPR consent once, before ads may be requested
        if (!adsViewModel.canRequestAds(tinyDb) && !tinyDb.prefs.getBoolean("isgdprShown", false)) {

            // Stores isgdprShown and the consent result only when the user answered. In every case
            // the ads SDK is initialized and launch continues, so a failed or offline request
            // still reaches handleLaunch, leaves isgdprShown unset, and the prompt is tried again
            // on a later launch.
            fun afterConsentRequest(isUserChecked: Boolean, isUserConsentGiven: Boolean) {
                if (isUserChecked) {
                    tinyDb.putBoolean("isgdprShown", true)
                    tinyDb.putBoolean("canRequestAds", isUserConsentGiven)
                }
                MobileAds.initialize(this, OnInitializationCompleteListener { })

                handleLaunch()
            }

            if (isNetworkAvailable(this)) {
                val parameters = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
                val consentInformation = UserMessagingPlatform.getConsentInformation(this)
                // The second lambda is the error path and is treated like an unanswered prompt.
                consentInformation.requestConsentInfoUpdate(this, parameters, SplashConsentListener(this, consentInformation) { isUserChecked, isUserConsentGiven ->
                    afterConsentRequest(isUserChecked, isUserConsentGiven)
                }, { afterConsentRequest(isUserChecked = false, isUserConsentGiven = false) })
            } else {
                // Offline, the consent request is skipped and treated as unanswered.
                afterConsentRequest(isUserChecked = false, isUserConsentGiven = false)
            }
        } else {
            handleLaunch()
        }
    }

    fun handleLaunch() {
        // Launches marked openedFromPlayer skip startAdFlow's ad requests and timer: they fetch
        // config with delayed true and load music through SplashSongsLoaded. Without permission,
        // though, a later grant goes through startAdFlow.
        if (intent != null && intent.getBooleanExtra("openedFromPlayer", false)) {
            AppState.bannerEnabled = true
            fetchConfig(true)
            if (!ActivityUtils.hasStoragePermission(this)) {
                requestStoragePermission()
            } else {
                adsViewModel.repository.getMusicFromDb(SplashSongsLoaded(this, true))
            }
        } else {
            AppState.bannerEnabled = true
            // A normal launch also resets pendingReload before the ad flow starts.
            AppState.pendingReload = false
            startAdFlow()
            MessagingService.initialize()
        }
    }

    fun startAdFlow() {
        // Permission comes first; a grant from either permission path re-enters this method.
        if (!ActivityUtils.hasStoragePermission(this)) {
            requestStoragePermission()
        } else {
            if (isNetworkAvailable(this)) {
                fetchConfig(delayed = true)

                adsViewModel.repository.getMusicFromDb(SplashTracksCallback(this))

                // The language-screen native ad is requested only when that screen will be shown
                // and ads are allowed; the onboarding ad below follows the same rule for
                // onboarding.
                if (ActivityUtils.shouldShowLanguageScreen(tinyDb) && adsViewModel.canRequestAds(tinyDb)) {
                    ActivityUtils.loadNativeAd(this, "ca-app-pub-0000000000000000/0000000001", SplashAdLoadedCallback(this), SplashAdFailedCallback(this), NoOpAction)
                }

                if (!ActivityUtils.isOnBoardingShown(tinyDb) && adsViewModel.canRequestAds(tinyDb)) {
                    ActivityUtils.loadNativeAd(this, "ca-app-pub-0000000000000000/0000000002", NativeAdCallback(this), ClearAdCallback(this), NoOpCallback)
                }

                if (adsViewModel.canRequestAds(tinyDb)) {
                    Log.e("bhbhbhbbb", "loadingInterstitial")
                    val request = AdRequest.Builder().build()
                    // The load result goes to InterstitialLoadCallback with this activity.
                    InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000003", request, InterstitialLoadCallback(this))
                }

                // This is the fallback timer: online it allows 8000 ms for ads and config, while
                // offline it allows only 3000 ms, since nothing is requested.
                handler.postDelayed(
                    splashRunnable, 8000L
                )
            } else {
                adsViewModel.repository.getMusicFromDb(SplashTracksCallback(this))
                handler.postDelayed(
                    splashRunnable, 3000L
                )
            }
        }
    }

    fun requestStoragePermission() {
        // Accepting re-runs startAdFlow, which now finds the permission and continues; refusing
        // finishes the splash.
        fun handleCallback(isAccept: Boolean) {
            if (isAccept) {
                startAdFlow()
            } else finish()
        }

        try {
            // Android 13 and above ask for READ_MEDIA_AUDIO only, and the return keeps the older
            // read and write storage request from running as well.
            if (ActivityUtils.isAndroid13OrAbove()) {
                Permissions.check(
                    this,
                    arrayOf(Manifest.permission.READ_MEDIA_AUDIO),
                    "Please give access to your media files so we can play songs for you.",
                    Permissions.Options().apply {
                        setRationaleDialogTitle("Grant Permission")
                    },
                    LoggingPermissionCallback({ handleCallback(it) }, true, this)
                )
                return
            }
            Permissions.check(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                "Please give access to your media files so we can play songs for you.",
                Permissions.Options().apply {
                    setRationaleDialogTitle("Grant Permission")
                },
                PermissionFinishCallback({ handleCallback(it) }, this)
            )
        } catch (e: Exception) {
            // Exceptions from the permission library are only printed, so no route or timer is
            // scheduled on that path.
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Handles only the PERMISSIONS_MULTIPLE_REQUEST code and judges by the first result alone.
        // A grant resumes startAdFlow; anything else, including an empty result from a cancelled
        // request, finishes the splash.
        if (requestCode == EnumsMediaPlayerInt.PERMISSIONS_MULTIPLE_REQUEST.value) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startAdFlow()
            } else {
                finish()
            }
        }
    }

    /**
     * Created once with kind 0; it is the runnable startAdFlow posts and removeSplashCallbacks
     * cancels.
     */
    var splashRunnable: Runnable = SplashRunnable(this, 0)

    fun removeSplashCallbacks() {
        handler.removeCallbacks(splashRunnable)
    }

    // The splash interstitial (SplashRunnable kind 0, SplashAdCallback): it is offered once, while
    // adPending holds; the logo animation is the loader shown while it opens. A failed show leaves
    // it pending.
    @JvmField
    var adPending = true

    /**
     * Plays the logo animation, which serves as the loader while the interstitial opens.
     */
    fun showLoader() = binding.appIcon.playAnimation()

    /**
     * Stops the logo animation once the interstitial is no longer opening.
     */
    fun hideLoader() = binding.appIcon.cancelAnimation()

    fun setAdPending(pending: Boolean) {
        adPending = pending
    }

    companion object {
        /** The interstitial is done with (dismissed, failed or shown): the splash routes on. */
        @JvmStatic
        fun onAdComplete(screen: SplashScreen) = screen.routeAfterDelay(false)
    }
}
