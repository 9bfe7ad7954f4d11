/*
 * Gives Java and Kotlin screens one static entry point to the app.common top-level helpers and
 * extension functions. Every member is a one-line forward marked @JvmStatic, so Java callers write
 * ActivityUtils.showToast(...) without going through INSTANCE. Several members forward to the same
 * helper under different names, so they behave identically, and changing a helper changes all of
 * its aliases. No member keeps state of its own.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Favourites
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.Playlists
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksPlayedHistory

/**
 * The names the screens call the shared helpers by. Each member is the top-level function of
 * ToastUtils.kt it stands for.
 */
object ActivityUtils {
    // Run with the fragment's activity: Fragment.runIfAttached.
    @JvmStatic fun runIfAttached(fragment: Fragment, action: (Activity) -> Unit) = fragment.runIfAttached(action)
    /**
     * withActivity, runOnActivity, runWithActivity and runWithFragment are aliases of
     * runIfAttached and behave identically.
     */
    @JvmStatic fun withActivity(fragment: Fragment, action: (Activity) -> Unit) = fragment.runIfAttached(action)
    @JvmStatic fun runOnActivity(fragment: Fragment, action: (Activity) -> Unit) = fragment.runIfAttached(action)
    @JvmStatic fun runWithActivity(fragment: Fragment, action: (Activity) -> Unit) = fragment.runIfAttached(action)
    @JvmStatic fun runWithFragment(fragment: Fragment, action: (Activity) -> Unit) = fragment.runIfAttached(action)

    // Continue after the interstitial (if one is loaded): showInterstitialAd.
    @JvmStatic fun showInterstitialAd(activity: Activity, callback: (Boolean) -> Unit) = app.common.showInterstitialAd(activity, callback)

    // One-second click gate: isClickAllowed.
    @JvmStatic fun isActionAllowed() = isClickAllowed()
    /**
     * Forwards to the same isClickAllowed as isActionAllowed, so both consult one gate.
     */
    @JvmStatic fun isShakeAllowed() = isClickAllowed()

    /**
     * The app.common prefix is needed here: an unqualified showToast inside this object would
     * resolve to the member itself and recurse.
     */
    @JvmStatic fun showToast(context: Context, message: String) = app.common.showToast(context, message)
    @JvmStatic fun showMessage(context: Context, message: String) = app.common.showToast(context, message)
    @JvmStatic fun dpToPx(context: Context, dp: Float) = app.common.dpToPx(context, dp)
    /**
     * isServiceRunning is an extension on Context, so it is called on the given context rather
     * than qualified with app.common.
     */
    @JvmStatic fun isServiceRunning(context: Context, serviceClass: Class<*>) = context.isServiceRunning(serviceClass)
    @JvmStatic fun removeFragment(fragment: Fragment) = app.common.removeFragment(fragment)
    /**
     * navigateBack is another name for removeFragment; both call app.common.removeFragment.
     */
    @JvmStatic fun navigateBack(fragment: Fragment) = app.common.removeFragment(fragment)
    /**
     * Milliseconds come as an Int, so durations beyond Int.MAX_VALUE, about 24.8 days, cannot be
     * passed.
     */
    @JvmStatic fun formatDuration(milliseconds: Int) = app.common.formatDuration(milliseconds)
    @JvmStatic fun log(tag: String, msg: String, useTimber: Boolean) = logDebug(tag, msg, useTimber)

    /**
     * getRecentlyAddedTime, getRecentlyAddedSince and addedSinceTime are aliases of this one, and
     * all four call getYesterdayEpochSeconds.
     */
    @JvmStatic fun getYesterdayEpochSeconds() = app.common.getYesterdayEpochSeconds()
    @JvmStatic fun getRecentlyAddedTime() = app.common.getYesterdayEpochSeconds()
    @JvmStatic fun getRecentlyAddedSince() = app.common.getYesterdayEpochSeconds()
    @JvmStatic fun addedSinceTime() = app.common.getYesterdayEpochSeconds()

    /**
     * toTracksInfo is overloaded by parameter type, so the compile-time type of the argument picks
     * the conversion, for Java and Kotlin callers alike.
     */
    @JvmStatic fun toTracksInfo(favourites: Favourites) = favouritesToTrack(favourites)
    @JvmStatic fun toTracksInfo(history: TracksPlayedHistory) = app.common.historyToTrack(history)
    @JvmStatic fun toTracksInfo(recent: RecentTrack) = recentTrackToTrack(recent)
    /**
     * favouriteToTrack is the same conversion as toTracksInfo(Favourites), and historyToTrack the
     * same as toTracksInfo(TracksPlayedHistory).
     */
    @JvmStatic fun favouriteToTrack(favourites: Favourites) = favouritesToTrack(favourites)
    @JvmStatic fun historyToTrack(history: TracksPlayedHistory) = app.common.historyToTrack(history)
    @JvmStatic fun playlistToTrack(playlist: Playlists) = app.common.playlistToTrack(playlist)

    // Permission and platform checks.
    @JvmStatic fun hasNotificationPermission(context: Context) = app.common.hasNotificationPermission(context)
    @JvmStatic fun hasStoragePermission(context: Context) = app.common.hasStoragePermission(context)
    @JvmStatic fun isAndroid13OrAbove() = app.common.isAndroid13OrAbove()
    /**
     * isSdkAtLeast, isAtLeastSdk and checkSdkVersion are three names for one check.
     */
    @JvmStatic fun isSdkAtLeast(level: Int) = app.common.isSdkAtLeast(level)
    @JvmStatic fun isAtLeastSdk(level: Int) = app.common.isSdkAtLeast(level)
    @JvmStatic fun checkSdkVersion(level: Int) = app.common.isSdkAtLeast(level)

    // Start-up route: isFirstTime is true until a language was chosen; isOnboardingCompleted.
    @JvmStatic fun shouldShowLanguageScreen(tinyDB: PreferenceHelper) = isFirstTime(tinyDB)
    @JvmStatic fun isFirstLaunch(tinyDB: PreferenceHelper) = isFirstTime(tinyDB)
    /**
     * These are negations of isFirstTime and isOnboardingCompleted: a user who has picked a
     * language gets isFirstLaunch false and isLanguageSelected true.
     */
    @JvmStatic fun isLanguageSelected(tinyDB: PreferenceHelper) = !isFirstTime(tinyDB)
    @JvmStatic fun isOnBoardingShown(tinyDB: PreferenceHelper) = isOnboardingCompleted(tinyDB)
    @JvmStatic fun isUserSetup(tinyDB: PreferenceHelper) = isOnboardingCompleted(tinyDB)
    /**
     * isOnboardingPending is simply the negation; isOnBoardingShown and isUserSetup return the
     * same value.
     */
    @JvmStatic fun isOnboardingPending(tinyDB: PreferenceHelper) = !isOnboardingCompleted(tinyDB)

    // Theme background of a screen's root layout: setThemeBackground.
    @JvmStatic fun setThemeBackground(activity: Activity, layout: ConstraintLayout, tinyDB: PreferenceHelper) = app.common.setThemeBackground(activity, layout, tinyDB)

    // System bar colours: setSystemBarColors, setTransparentStatusBar.
    @JvmStatic fun applySystemBarColors(activity: Activity, statusBarColor: Int, navigationBarColor: Int, context: Context) =
        setSystemBarColors(activity, statusBarColor, navigationBarColor, context)
    @JvmStatic fun setTransparentStatusBar(activity: Activity, context: Context) = app.common.setTransparentStatusBar(activity, context)

    // Track and app actions.
    @JvmStatic fun shareTrack(context: Context, track: TracksInfo) = app.common.shareTrack(context, track)
    @JvmStatic fun setAsRingtone(context: Context, track: TracksInfo, position: Int, alertDialogs: AlertDialogs, bgColor: Int) =
        app.common.setAsRingtone(context, track, position, alertDialogs, bgColor)
    @JvmStatic fun shareApp(context: Context) = app.common.shareApp(context)
    @JvmStatic fun showRatingDialog(activity: Activity, tinyDB: PreferenceHelper, showExitButton: Boolean, whichScreenDialog: String, host: Activity) =
        app.common.showRatingDialog(activity, tinyDB, showExitButton, whichScreenDialog, host)

    // Native ads.
    @JvmStatic fun populateNativeAd(context: Context, ad: NativeAd, adView: NativeAdView, isTrackingAd: Boolean, position: Int) =
        app.common.populateNativeAd(context, ad, adView, isTrackingAd, position)
    /**
     * Shortcut for populateNativeAd with isTrackingAd false and position 4, matching a call that
     * passes those two values explicitly.
     */
    @JvmStatic fun showNativeAd(context: Context, ad: NativeAd, adView: NativeAdView) =
        app.common.populateNativeAd(context, ad, adView, false, 4)
    /**
     * Loaded and failure results arrive as untyped values through the callbacks, and onOpened may
     * be null.
     */
    @JvmStatic fun loadNativeAd(context: Context, adUnitId: String, onLoaded: (Any?) -> Unit, onFailed: (Any) -> Unit, onOpened: (() -> Unit)?) =
        context.loadNativeAd(adUnitId, onLoaded, onFailed, onOpened)

    // Widget icons: the tinted drawable (the callers turn it into a bitmap).
    @JvmStatic fun getTintedDrawable(context: Context, drawableRes: Int, color: Int): Drawable = context.getTintedDrawable(drawableRes, color)

    // The player command: sendPlayerBroadcast.
    @JvmStatic fun sendPlayerAction(context: Context, action: String, seekPosition: String, track: TracksInfo?, type: String?, typeName: String, sleepTime: Long, isForWord: Boolean, isShake: Boolean) =
        sendPlayerBroadcast(context, action, seekPosition, track, type, typeName, sleepTime, isForWord, isShake)
    /**
     * Same broadcast as sendPlayerAction, as is sendTrackCommand below; each passes all nine
     * arguments through in order.
     */
    @JvmStatic fun sendPlayerCommand(context: Context, action: String, seekPosition: String, track: TracksInfo?, type: String?, typeName: String, sleepTime: Long, isForWord: Boolean, isShake: Boolean) =
        sendPlayerBroadcast(context, action, seekPosition, track, type, typeName, sleepTime, isForWord, isShake)
    @JvmStatic fun sendTrackCommand(context: Context, action: String, seekPosition: String, track: TracksInfo?, type: String?, typeName: String, sleepTime: Long, isForWord: Boolean, isShake: Boolean) =
        sendPlayerBroadcast(context, action, seekPosition, track, type, typeName, sleepTime, isForWord, isShake)
}
