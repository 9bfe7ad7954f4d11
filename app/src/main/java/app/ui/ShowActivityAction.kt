package app.ui

import android.app.Activity
import app.common.ActivityUtils

object ShowActivityAction : OneArgFunction {

    /**
     * o must be an Activity; any other type throws ClassCastException.
     */
    override fun invoke(o: Any?) {
        val activity = o as Activity
        ActivityUtils.showActivity(activity)
    }

}
