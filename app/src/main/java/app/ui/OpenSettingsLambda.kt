package app.ui

import android.app.Activity
import app.common.ActivityUtils

/**
 * Shows the settings dialog, and a true result opens the settings screen.
 */
fun HomeFragment.openSettingsLambda(): (Activity) -> Unit = {

    ActivityUtils.showInterstitialAd(it, settingsToggleCallback())
}
