/*
 * Decides whether to show the rating dialog now or defer it. The decision depends on whether an
 * app-open ad is showing, whether the activity passes ActivityChecker, a stored open flag, and
 * whether an interstitial ad is loaded. The outcome is recorded in AppState.canShowRate.
 */
package app.ui

import android.app.Activity
import app.checks.ActivityChecker
import app.common.AppState
import com.pelnotra.mp3player.musicapps.musicdownloader.others.AppOpenManager
import app.common.logDebug
import app.common.showRatingDialog
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import kotlin.jvm.internal.Lambda
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class RatingDialogAction(private val fragment: HomeFragment) : Lambda<Unit>(1), (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        logDebug("asasa","showingRatingDialogIfSplashAdNotAvailable",false)
        // If an app-open ad is showing or the check fails, nothing changes, including canShowRate.
        if (!AppOpenManager.isShowingAd && ActivityChecker.isAllowed(activity)) {
            logDebug("asasa","showingRatingDialogIfSplashAdNotAvailable true",false)
            // The dialog shows only when the stored value is exactly 1 and no interstitial is
            // loaded. Writing 2 then sends later runs to the else branch, which sets canShowRate
            // to true.
            if (fragment.appPreferences.getInt(EnumsMediaPlayer.IS_FIRST_TIME_APPLICATION_OPEN.value) == 1) {
                if (AppState.interstitialAd == null) {
                    fragment.appPreferences.putInt(EnumsMediaPlayer.IS_FIRST_TIME_APPLICATION_OPEN.value, 2)
                    AppState.canShowRate = false
                    showRatingDialog(activity, fragment.appPreferences, false, activity.resources.getString(R.string.email), activity)
                } else {
                    AppState.canShowRate = true
                }
            } else {
                AppState.canShowRate = true
            }
        }
    }
}
