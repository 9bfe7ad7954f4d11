/*
 * Applies the theme background from ScanMediaFragment's preferences to its parentLayout. The cast
 * throws ClassCastException if that view is not a ConstraintLayout.
 */
package app.ui

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.ActivityUtils

class ShowParentLayoutLambda(
    private val owner: ScanMediaFragment
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        ActivityUtils.setThemeBackground(
            it,
            owner.binding.parentLayout as ConstraintLayout,
            owner.preferences
        )
    }
}
