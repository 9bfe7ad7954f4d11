/*
 * Runs the app's main screen: it inflates the home layout into a MultiLayoutBinding, applies the
 * saved bar colors and theme background, and fills the frame container with either
 * SettingsFragment or a HomeFragment, depending on the "openSettings" intent extra. Fragments are
 * found again by tag, FRAGMENT_OPENED for settings-type screens and MUSIC_FRAGMENT for the home
 * screen, and onBackPressed and onReloadRequested choose their path by which tag resolves. Without
 * that extra, onCreate may also request an interstitial and an exit native ad, subject to
 * remote-config flags and canRequestAds. Back in the home state leads to showExitNativeSheet,
 * which shows the ad sheet, a rating prompt, or a two-press exit with a 1500 ms window.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.views.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.garvinia.utils.LocaleHelper
import base.BaseActivity
import app.ui.binding.MultiLayoutBinding
import app.callbacks.HomeAdListener
import app.callbacks.HomeNativeAdListener
import app.common.AdBodyVisibilityTask
import app.common.AppState
import app.common.FavouriteClickListener
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen.PlayerScreenImageScaleListener as MediaHierarchyListener
import app.common.PreferenceHelper
import app.common.setThemeBackground
import app.common.showRatingDialog
import app.common.showToast
import app.ui.HomeFragment
import app.ui.SearchFragment
import app.ui.SettingsFragment
import app.ui.ThemeFragment
import app.ui.TrackSelectFragment
import app.network.isNetworkAvailable
import app.ui.FragmentHelper.setBarColors
import interfaces.ThemeHost
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.AdManager

class HomeScreen : BaseActivity(), ThemeHost {

    // --- STANDARD VARIABLES ---
    lateinit var binding: MultiLayoutBinding
    /**
     * Set true by the first exit attempt in showExitNativeSheet and cleared by a main-looper
     * callback 1500 ms later, so a second attempt inside that window calls finishAffinity.
     */
    var backPressedOnce = false
    /**
     * onCreate starts an exit-ad load only while this is null, and showExitNativeSheet uses it to
     * choose between the ad sheet and the rating or press-again flow.
     */
    var exitNativeAd: NativeAd? = null

    // --- LAZY INJECTION ---

    val tinyDb: PreferenceHelper by inject()

    /**
     * Obtained through Koin's viewModel delegate, so it is scoped to this activity; its config
     * holds the remote-config flags and the interstitial state used in onCreate.
     */
    val adManager: AdManager by viewModel()

    init {
        AdRequest.Builder().build()
    }

    override fun onThemeApplied(recreate: Boolean, appliedScreen: String) {
        // Re-apply the bars only for an applied application theme
        if (appliedScreen == EnumsMediaPlayer.APPLICATION_THEME.value && recreate) {
            applyThemeBars()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onAttach(this)

        // Both children are looked up by ID before the binding is built, so a layout missing
        // either one fails at once with its resource name in the NullPointerException instead of
        // failing later on a cast.
        val view = layoutInflater.inflate(R.layout.activity_home_screen, null, false)
        val bottomNavigationView = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottomNavigation)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.bottomNavigation)
            )
        val frameContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.frameContainer)
            )
        // The root is cast to ConstraintLayout and passed in twice; later code reads
        // binding.secondView as a FrameLayout and binding.thirdView as a ConstraintLayout.
        val parentView = view as ConstraintLayout
        binding = MultiLayoutBinding(parentView, bottomNavigationView, frameContainer, parentView)
        setContentView(binding.getRoot())
        // Must run after binding is assigned, because applyThemeBars reads binding.thirdView.
        applyThemeBars()

        // With openSettings true, settings is placed under the FRAGMENT_OPENED tag, no
        // HomeFragment is created yet and both ad loads are skipped; the flag stays true in the
        // intent until back or a reload clears it.
        if (intent.getBooleanExtra("openSettings", false)) {
            val settingsFragment = SettingsFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                (binding.secondView as FrameLayout).id,
                settingsFragment,
                EnumsMediaPlayer.FRAGMENT_OPENED.value
            )
            transaction.commit()
        } else {
            openMusicFragment()

            // An interstitial is requested only when remote config enables it and
            // interstitialAdLive holds no value, so an ad that is already held is not loaded a
            // second time.
            if (adManager.config.remoteConfig.playerScreenInterstitial.show) {
                if (adManager.config.interstitialAdLive.value == null) {
                    adManager.config.loadInterstitialAd(tinyDb)
                }
            }

            // The exit native ad is requested only when none is held, remote config enables it and
            // canRequestAds passes for the stored preferences.
            if (exitNativeAd == null && adManager.config.remoteConfig.exitNative.show) {
                if( adManager.config.canRequestAds(tinyDb) )
                {
                    val adLoader = AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                        .forNativeAd(HomeNativeAdListener(this, 1))
                        .withAdListener(HomeAdListener(this))
                        .build()

                    // loadAd returns at once; the outcome arrives later through the native-ad and
                    // ad listeners attached to the builder.
                    adLoader.loadAd(AdRequest.Builder().build())
                }

            }
        }

        // These two steps run on both the settings and the home path; the transparent background
        // lets whatever lies behind the bar show through.
        val navigation: FrameLayout = binding.bottomNavigation as BottomNavigationView
        navigation.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        (binding.bottomNavigation as BottomNavigationView).setOnItemSelectedListener(HomeNativeAdListener(this, 0))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.home_screen_menu, menu)
        val searchView = menu.findItem(R.id.action_search)?.actionView as SearchView
        val closeButton: ImageView = searchView.findViewById(R.id.search_close_btn)
        closeButton.setImageResource(R.drawable.ic_cross)
        // Both callbacks return false, so SearchView keeps its default handling and no query is
        // acted on in this activity.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })
        // Returning true from both callbacks lets the search action view expand and collapse
        // normally.
        val expandListener = object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }
        }
        menu.findItem(R.id.action_search)?.setOnActionExpandListener(expandListener)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * On a settings-first launch this clears the flag, removes the second attached fragment if
     * there is more than one, and reopens home; otherwise it asks the tagged HomeFragment to
     * select its home tab, and a ClassCastException from that cast falls back to the default back
     * action.
     */
    override fun onReloadRequested(reloadUI: Boolean) {
        try {
            // Opened directly on settings
            if (intent.getBooleanExtra("openSettings", false)) {
                // Clearing the flag makes later back presses and reloads take the normal path, so
                // this removal happens only once per launch.
                intent.putExtra("openSettings", false)

                // Remove the second fragment
                val fragments = supportFragmentManager.fragments
                // Index 1 is the second fragment in FragmentManager's list; with just one attached
                // fragment nothing is removed and the replace in openMusicFragment takes over the
                // container.
                if (supportFragmentManager.fragments.size > 1) {
                    val homeFragment = fragments[1]
                    supportFragmentManager.beginTransaction().remove(homeFragment).commit()
                }

                // Re-open Home
                openMusicFragment()
            } else {
                val musicFragment = supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.MUSIC_FRAGMENT.value)
                (musicFragment as HomeFragment).selectHomeTabIfNeeded()
            }
        } catch (e: ClassCastException) {
            super.onBackPressed()
        }
    }

    // --- NAVIGATION LOGIC ---

    override fun onBackPressed() {
        // Only these four screen types, found under the FRAGMENT_OPENED tag, take the first
        // branch; any other result, including no fragment at all, takes the home branch.
        when (val current = supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value)) {
            is SearchFragment,
            is SettingsFragment,
            is TrackSelectFragment,
            is ThemeFragment -> {

                // While a scan runs, back from these screens only shows the
                // processing message and leaves the current screen in place.
                if (AppState.isScanning) {
                    val processingMessage = resources.getString(R.string.scanningprocessing)
                    showToast(this, processingMessage)
                } else {
                    // ThemeFragment leaves through the default back action even on a
                    // settings-first launch, so it never triggers the home reopening below.
                    if (current is ThemeFragment) {
                        super.onBackPressed()
                        return
                    }
                    // Opened directly on settings
                    if (intent.getBooleanExtra("openSettings", false)) {
                        intent.putExtra("openSettings", false)

                        // Same steps as in onReloadRequested: drop the second attached fragment,
                        // then put a new HomeFragment in the container.
                        val fragments = supportFragmentManager.fragments
                        if (supportFragmentManager.fragments.size > 1) {
                            val homeFragment = fragments[1]
                            supportFragmentManager.beginTransaction().remove(homeFragment).commit()
                        }
                        openMusicFragment()
                    } else {
                        super.onBackPressed()
                    }
                }
            }
            else -> {
                // The exit flow starts only when the tagged fragment is a HomeFragment and
                // selectHomeTabIfNeeded returns true; when it returns false, or no HomeFragment is
                // found, this press does nothing more here.
                try {
                    val musicFragment = supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.MUSIC_FRAGMENT.value)
                    if (musicFragment is HomeFragment && musicFragment.selectHomeTabIfNeeded()) {
                        showExitNativeSheet()
                    }
                } catch (e: ClassCastException) {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Shows the exit native ad sheet if an ad is loaded; otherwise the rating prompt
     * or the press-again-to-exit flow.
     */
    fun showExitNativeSheet() {
        if (exitNativeAd != null) {
            val containerView = layoutInflater.inflate(R.layout.exit_native_sheet, null, false)

            // Required children are checked in this order and the first one missing is reported;
            // for example, if both ad_body and ad_headline are absent, the message names ad_body
            // because it is checked first.
            val missingId = when {
                ViewBindings.findChildViewById<TextView>(containerView, R.id.Ad_attribute) == null -> R.id.Ad_attribute
                ViewBindings.findChildViewById<ImageView>(containerView, R.id.ad_app_icon) == null -> R.id.ad_app_icon
                ViewBindings.findChildViewById<TextView>(containerView, R.id.ad_body) == null -> R.id.ad_body
                ViewBindings.findChildViewById<AppCompatButton>(containerView, R.id.ad_call_to_action) == null -> R.id.ad_call_to_action
                ViewBindings.findChildViewById<TextView>(containerView, R.id.ad_headline) == null -> R.id.ad_headline
                ViewBindings.findChildViewById<MediaView>(containerView, R.id.ad_media) == null -> R.id.ad_media
                ViewBindings.findChildViewById<CardView>(containerView, R.id.cardIcon) == null -> R.id.cardIcon
                ViewBindings.findChildViewById<ConstraintLayout>(containerView, R.id.constraintHeader) == null -> R.id.constraintHeader
                ViewBindings.findChildViewById<TextView>(containerView, R.id.exitButton) == null -> R.id.exitButton
                ViewBindings.findChildViewById<ConstraintLayout>(containerView, R.id.viewExitAd) == null -> R.id.viewExitAd
                else -> null
            }
            if (missingId != null) {
                throw NullPointerException(
                    "Missing required view with ID: " + containerView.resources.getResourceName(missingId)
                )
            }

            // The sheet layout's root must itself be a NativeAdView; it becomes the dialog
            // content, and a failed cast here is not caught.
            val adView = containerView as NativeAdView
            val dialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogExitTheme)
            dialog.setContentView(adView)
            // Non-null is guaranteed by the enclosing check; reading the ad once into a local
            // means every step below uses the same instance.
            val nativeAd = exitNativeAd!!

            try {
                // 1. Set View References (Crucial! Do this before populating)
                adView.headlineView = adView.findViewById<View>(R.id.ad_headline)
                adView.bodyView = adView.findViewById<View>(R.id.ad_body)
                adView.callToActionView = adView.findViewById<View>(R.id.ad_call_to_action)
                adView.iconView = adView.findViewById<View>(R.id.ad_app_icon)
                // This inner try only logs failures in media-view or icon setup, so headline, body
                // and call to action are still filled in.
                try {
                    adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
                    adView.mediaView?.setOnHierarchyChangeListener(MediaHierarchyListener())
                    // 2. Populate Icon
                    if (nativeAd.icon != null) {
                        adView.iconView?.visibility = View.VISIBLE
                        (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                    } else {
                        adView.iconView?.visibility = View.GONE
                    }
                }
                catch ( e : Exception)
                {
                    e.printStackTrace()
                }


                // 3. Populate Headline
                (adView.headlineView as TextView).text = nativeAd.headline

                // 4. Populate Body
                if (nativeAd.body == null) {
                    // INVISIBLE rather than GONE keeps the body's space in the layout; when a body
                    // exists, a task is posted to the headline's message queue and runs after the
                    // current pass, once the text is set.
                    adView.bodyView?.visibility = View.INVISIBLE
                } else {
                    (adView.headlineView as TextView).post(AdBodyVisibilityTask(adView, 1))
                    (adView.bodyView as TextView).text = nativeAd.body
                }

                // 5. Populate CTA (Button)
                if (nativeAd.callToAction == null) {
                    // As with the body, a missing call to action keeps its space; otherwise the
                    // button is shown with the ad's text.
                    adView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as TextView).text = nativeAd.callToAction
                }

                // 6. Finalize
                adView.setNativeAd(nativeAd)
                adView.visibility = View.VISIBLE

            } catch (e: Exception) {
                // After any failure while filling the ad, the dialog is still shown, only without
                // the ad view.
                e.printStackTrace()
                // Don't show broken ad box if it failed
                adView.visibility = View.GONE
            }

            adView.setOnClickListener(FavouriteClickListener(dialog, this))

            dialog.show()
            // The ad sheet replaces the rating and press-again steps; exitNativeAd is not cleared
            // here, so each later back in the home state shows the sheet again.
            return
        }

        // The feedback prompt is offered only until RATING_PREFERENCE is set, and only when online
        // and not yet shown in this process; returning here skips the press-again-to-exit step.
        if (!tinyDb.getBoolean(EnumsMediaPlayer.RATING_PREFERENCE.value)) {
            if (!AppState.ratingPromptShown && isNetworkAvailable(this)) {
                val email = resources.getString(R.string.email)
                showRatingDialog(this, tinyDb, true, email, this)
                return
            }
        }

        // A second call inside the window closes this activity and every activity below it in the
        // same task.
        if (backPressedOnce) {
            finishAffinity()
            return
        }
        backPressedOnce = true

        val pressAgainToExit: String = resources.getString(R.string.pressAgainToExit)
        showToast(this, pressAgainToExit)

        // Runs on the main looper after 1500 ms: presses at 0 ms and 1000 ms exit the app, while
        // presses at 0 ms and 2000 ms only show the toast twice.
        Handler(Looper.getMainLooper()).postDelayed({
            backPressedOnce = false
        }, 1500)
    }

    // --- SETUP & INFLATION ---

    /**
     * Shows the music fragment in the frame container.
     */
    fun openMusicFragment() {
        // A fresh HomeFragment replaces whatever the container holds; the MUSIC_FRAGMENT tag is
        // what onBackPressed and onReloadRequested look up.
        val homeFragment: Fragment = HomeFragment()
        // A fresh HomeFragment replaces whatever the container holds; commit only schedules the
        // transaction, so the MUSIC_FRAGMENT tag resolves once it has run.
        supportFragmentManager
            .beginTransaction()
            .replace((binding.secondView as FrameLayout).id, homeFragment, EnumsMediaPlayer.MUSIC_FRAGMENT.value)
            .commit()
    }

    /**
     * Applies the saved status and navigation bar colors and the theme to the parent view.
     */
    fun applyThemeBars() {
        // Both colors come from the stored preferences under their bar keys; onCreate calls this
        // method after setContentView, and onThemeApplied calls it again when the application
        // theme is applied with recreate set.
        val statusColor = tinyDb.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value)
        val navColor = tinyDb.getNavigationColor(EnumsMediaPlayer.NAVIGATION_BAR_PREFERENCE.value)
        setBarColors(this, statusColor, navColor)

        setThemeBackground(this, binding.thirdView as ConstraintLayout, tinyDb)
    }
}
