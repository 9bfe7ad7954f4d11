package app.ui

import android.app.Activity
import app.common.ActivityUtils

object ShowActivityAction : (Activity) -> Unit {

    /**
     * Shares the app from the given activity.
     */
    override fun invoke(activity: Activity) {
        ActivityUtils.shareApp(activity)
    }

}
