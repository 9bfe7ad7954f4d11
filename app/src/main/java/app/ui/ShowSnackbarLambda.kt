/*
 * Applies the theme background from settingsPreferences to SearchFragment's root view. That view
 * must be a ConstraintLayout, or the cast throws ClassCastException.
 */
package app.ui

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.ActivityUtils

class ShowSnackbarLambda(val fragment: SearchFragment) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        ActivityUtils.setThemeBackground(
            it,
            fragment.binding.rootView as ConstraintLayout,
            fragment.settingsPreferences
        )
    }
}
