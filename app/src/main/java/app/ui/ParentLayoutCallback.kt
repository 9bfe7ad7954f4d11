package app.ui

import android.app.Activity
import app.common.ActivityUtils

/**
 * Applies the status bar layout setting from settingsStore to the parent layout.
 */
internal fun SettingsFragment.parentLayoutCallback(): (Activity) -> Unit = {
    val parentLayout = binding.parentLayout
    ActivityUtils.setThemeBackground(it, parentLayout, settingsStore)
}
