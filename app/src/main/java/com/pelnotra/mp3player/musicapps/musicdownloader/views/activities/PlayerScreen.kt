package com.pelnotra.mp3player.musicapps.musicdownloader.views.activities

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import base.BaseActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt
import app.callbacks.NativeAdLoadedAction
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.repository.AppRepository
import app.common.AlertDialogs
import app.common.PreferenceHelper
import viewmodels.MainViewModel

class PlayerScreen : BaseActivity() {

    //region settings_receivers

    class PlayerScreenImageScaleListener : ViewGroup.OnHierarchyChangeListener{
        /**
         * Every ImageView added under this parent is pinned to the top-left instead of being
         * centred.
         */
        override fun onChildViewAdded(parent: View?, child: View?) {
            if(child is ImageView){
                child.scaleType = ImageView.ScaleType.FIT_START
            }
        }
        override fun onChildViewRemoved(parent: View?, child: View?) { }
    }

    class   PlayerScreenNativeAdListener(
        private val adLayout: RelativeLayout,
        private val screen: PlayerScreen,
        private val adContainer: FrameLayout,
        private val branch : Int,
        private val compact : Boolean
    ): AdListener(){
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            // Code to be executed when an ad request fails.
            val adLoadingLayout = adLayout
            // On failure the whole ad area is hidden.
            adLoadingLayout.visibility = View.GONE
            val adType = EnumsMediaPlayerInt.PRIMARY_NATIVE.value
            if (adType == EnumsMediaPlayerInt.PRIMARY_NATIVE.value) {
                // The held ad is destroyed and cleared, so later code finds no ad.
                if (screen.nativeAd != null) {
                    screen.nativeAd!!.destroy()
                    screen.nativeAd = null
                }
            }
        }
        override fun onAdLoaded() {
            super.onAdLoaded()
            // Nothing is shown if the screen's window is not visible at load time.
            if(screen.window.decorView.rootView.isShown){
                //Hide LoadingTxt
                val txt = adLayout.findViewById<TextView>(R.id.loading_ad)
                if (txt != null) txt.visibility = View.GONE
                // This reads the ad held at load time, not the one held when the delayed action
                // runs.
                val nativeAd = screen.nativeAd
                adLayout.visibility = View.VISIBLE
                adContainer.visibility = View.VISIBLE
                // The ad is handed over after 3000 ms while the container is already visible.
                Handler(Looper.getMainLooper()).postDelayed(
                    NativeAdLoadedAction(screen,nativeAd,adContainer,branch,compact,1),
                    3000)
            }
        }
    }

    /**
     * Public so the ad listener can read, destroy and clear it.
     */
    var nativeAd: NativeAd? = null
    private val settings by inject<PreferenceHelper>()
    private val mainViewModel by viewModel<MainViewModel>()
    private val cs: AlertDialogs? by inject()
    private val musicRepo by inject<AppRepository>()
    private val remoteConfig by inject<FirebaseRemoteConfig>()

    //endregion

}
