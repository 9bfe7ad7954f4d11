package app.ui

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.ActivityUtils
import kotlin.jvm.internal.Lambda

class ShowParentLayoutLambda(
    private val owner: ScanMediaFragment
) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val it = p1 as Activity
        // The cast fails if the binding's parent layout is not a ConstraintLayout.
        ActivityUtils.applyLayoutTheme(
            it,
            owner.binding.parentLayout as ConstraintLayout,
            owner.preferences
        )
        return Unit
    }
}
