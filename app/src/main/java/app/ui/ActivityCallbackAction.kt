package app.ui

import android.app.Activity
import app.common.ActivityUtils

/**
 * Stateless singleton that only forwards the activity to ActivityUtils.shareApp.
 */
object ActivityCallbackAction : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        ActivityUtils.shareApp(activity)
    }
}
