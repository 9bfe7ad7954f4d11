/*
 * Loads an app-open ad, caches it, and tracks the resumed activity. Constructing the manager
 * registers it for activity callbacks and process lifecycle events. loadAd stores the ad and its
 * load time through a callback, and isAdAvailable checks whether that ad is present and recent
 * enough. Destroying HomeScreen drops the cached ad.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.others

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.pelnotra.mp3player.musicapps.musicdownloader.ApplicationClass
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import utils.NetworkUtils
import java.util.Date

class AppOpenManager(
    val application: ApplicationClass,
    private val adUnitId: String,
    private val adsEnabled: Boolean
) : Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    var loadedAd: AppOpenAd? = null
    private var loadTime: Long = 0
    var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null

    private var currentActivity: Activity? = null

    init {
        this.application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun loadAd() {
        // No request is made when offline, when ads are disabled, or when a recent ad is cached; a
        // null or expired ad leads to a new request.
        if (NetworkUtils.isInternetAvailable(application.applicationContext)) {
            if (!adsEnabled) return
            if (isAdAvailable()) return

            loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    super.onAdLoaded(appOpenAd)
                    loadedAd = appOpenAd
                    // This is milliseconds since the epoch, which isAdAvailable compares against
                    // the current time.
                    loadTime = (Date()).time
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                }
            }
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                this@AppOpenManager.application, adUnitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback!!
            )
        }
    }

    // A loaded ad counts as expired four hours after loading.
    fun isAdAvailable(): Boolean {
        // 4 * 3600000L is 14,400,000 ms: an ad loaded 14,399,999 ms ago still counts as available,
        // but one loaded exactly 14,400,000 ms ago does not.
        return (loadedAd != null) && Date().time - loadTime < 4 * 3600000L
    }

    companion object {
        /**
         * Because it lives in the companion, every instance shares this one flag.
         */
        var isShowingAd: Boolean = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Destroying HomeScreen discards the cached ad, so the next loadAd makes a new request.
        // Destroying any activity clears currentActivity.
        if (activity is HomeScreen) {
            loadedAd= null
        }
        currentActivity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Handler(Looper.getMainLooper()).postDelayed({
        }, 800)
    }
}
