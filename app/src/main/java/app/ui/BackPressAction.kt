/*
 * Forwards a back press to whichever activity it is invoked with.
 */
package app.ui

import android.app.Activity
import kotlin.jvm.internal.Lambda

object BackPressAction : Lambda<Unit>(1), (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        activity.onBackPressed()
    }
}
