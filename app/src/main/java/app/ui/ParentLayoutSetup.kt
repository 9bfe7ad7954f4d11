package app.ui

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.ActivityUtils

/**
 * Parent Layout Setup Action
 * Applies the layout setup to the binding's parentLayout for the given activity
 */
class ParentLayoutSetup(val fragment: EqualizerFragment) : (Activity) -> Unit {
    /**
     * Passes the fragment's parentLayout and viewModel to ActivityUtils.setThemeBackground for this
     * activity.
     */
    override fun invoke(activity: Activity) {
        val panelLayout: ConstraintLayout = fragment.binding.parentLayout
        activity.let { ActivityUtils.setThemeBackground(it, panelLayout, fragment.preferences) }
    }
}
