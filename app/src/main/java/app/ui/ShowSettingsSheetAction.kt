/*
 * Applies the theme background from the fragment's preferences to the TrackSelectFragment's root
 * view in the given activity.
 */
package app.ui

import android.app.Activity
import app.common.ActivityUtils

class ShowSettingsSheetAction(private val fragment: TrackSelectFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        ActivityUtils.setThemeBackground(
            activity, fragment.binding.rootView,
            fragment.preferences
        )
    }
}
