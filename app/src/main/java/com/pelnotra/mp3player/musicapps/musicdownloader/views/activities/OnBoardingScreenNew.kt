/*
 * Runs a three-page onboarding pager with a dots indicator and a pulsing next button, then hands
 * off to the permissions screen. onCreate fills OnBoardingPagerAdapter in page order, attaches it
 * to the pager, and observes a banner ad only when the remote config enables it. The isFromSplash
 * extra, read in onCreate, decides two things: whether back needs a second press to leave the app,
 * and the origin flag passed to the next screen.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.views.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import base.BaseActivity
import binding.OnBoardingScreenNewBinding
import com.garvinia.utils.LocaleHelper
import app.ui.OnBoarding1Fragment
import app.ui.OnBoarding2Fragment
import app.ui.OnBoardingSlideFragment
import app.ui.FragmentHelper
import app.callbacks.OnboardingPageChangeListener
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import app.notification.NativeAdForwarder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.ActivityUtils
import app.common.PreferenceHelper
import viewmodels.OnBoardingViewModel

class OnBoardingScreenNew : BaseActivity() {
    lateinit var binding: OnBoardingScreenNewBinding
    private var backPressedOnce = false
    private var isFromSplash = false
    val settings by inject<PreferenceHelper> ()
    private val viewModel by viewModel<OnBoardingViewModel>()

    //region override_settings
    override fun onBackPressed() {
        // Only a launch from the splash asks for a second press; any other launch goes back
        // normally.
        if(isFromSplash){
            if (backPressedOnce) {
                // finishAffinity closes this activity and every activity below it in the task, so
                // the app is left entirely.
                finishAffinity()
            }else{
                backPressedOnce = true
                ActivityUtils.showToast(this,resources.getString(R.string.pressAgainToExit))
                // The flag clears after 1500 ms, so the second press must land within that window.
                // Presses at 0 and 1200 ms exit; presses at 0 and 1600 ms show the toast again.
                Handler(Looper.getMainLooper()).postDelayed({backPressedOnce = false},1500)
            }
        }else super.onBackPressed()
    }
    //endregion

    //region override_methods
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onAttach(this)
        binding = OnBoardingScreenNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            nextBtn.startAnimation(pulseAnimation)
            // Read here and kept in a field, because onBackPressed and the next-button handler
            // both use it later.
            isFromSplash = intent.getBooleanExtra("isFromSplash",false)
            //region masterView_initialization
            val adapter = OnBoardingPagerAdapter(supportFragmentManager).apply {
                // Pages appear in the order they are added, so OnBoarding1 is the first page.
                addFragment(OnBoarding1Fragment(),"OnBoarding1")
                addFragment(OnBoarding2Fragment(),"OnBoarding2")
                addFragment(OnBoardingSlideFragment(),"OnBoarding3")
            }
            tabViewpager.adapter = adapter
            dotsIndicator.setViewPager(tabViewpager)
            // Three pages beyond the visible one can stay alive, so with three pages none is torn
            // down while swiping.
            tabViewpager.offscreenPageLimit = 3
            tabViewpager.addOnPageChangeListener(OnboardingPageChangeListener(this@OnBoardingScreenNew))
            //endregion
            //region nativeAd_initialization
            if(viewModel.repository.remoteConfig.onboardingScreenNative.show) viewModel.repository.bannerAdLive.observe(this@OnBoardingScreenNew, NativeAdForwarder(this@OnBoardingScreenNew))
            else {
                // With the native ad switched off in remote config, both the loading placeholder
                // and the ad view are hidden.
                FragmentHelper.hide(shimmerLayout)
                FragmentHelper.hide(nativeAdView)
            }
            //endregion
            nextBtn.setOnClickListener{
                // Finishing first takes this screen out of the back stack, so back from the
                // permissions screen does not return here.
                finish()
                startActivity(Intent(this@OnBoardingScreenNew, PermissionsResultActivity::class.java)
                    .putExtras(
                        bundleOf(
                        Extras.FROM_ONBOARDING to true,
                        Extras.FROM_SPLASH to isFromSplash
                )))

            }
        }
    }
    /**
     * Builds two scale animations about the view's centre: one growing to 1.9x and one shrinking
     * to 0.6x, each 700 ms, infinite, in reverse mode. In the set their scales multiply: at full
     * progress 1.9 × 0.6 = 1.14, and at 70% about 1.63 × 0.72 ≈ 1.17, giving a mild pulse.
     */
    private val pulseAnimation: AnimationSet = (with(ScaleAnimation(1f, 1.9f, 1f, 1.9f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f)){
        duration = 700
        repeatCount = Animation.INFINITE    //Repeat animation indefinitely
        repeatMode = Animation.REVERSE
        // with returns its block's last value, so the configured animation becomes the first
        // element of the pair.
        this
    } to with(ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f)){
        duration = 700
        repeatCount = Animation.INFINITE    //Repeat animation indefinitely
        repeatMode = Animation.REVERSE
        this
    }).let { AnimationSet(true).apply { addAnimation(it.first); addAnimation(it.second) } }
    //endregion

    //region onother_methods

    class OnBoardingPagerAdapter(manager: FragmentManager): FragmentPagerAdapter(manager){
        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()

        fun addFragment(fragment: Fragment, title: String){
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            // An index outside the added pages throws.
            return titles[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }
    //endregion
}
