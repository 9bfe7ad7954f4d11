package app.common

import android.app.Activity
import android.content.Context
import android.util.Log
import ha.a_2

/**
 * Reports grants and denials through onResult and logs each outcome under the tag xsww.
 */
class LoggingPermissionCallback(
    private val onResult: (Boolean) -> Unit,
    private val finishOnBlocked: Boolean,
    private val activity: Activity
) : a_2() {

    override fun b(context: Context, deniedPermissions: ArrayList<String>) {
        Log.e("xsww", "onDenied")
        onResult.invoke(false)
    }

    override fun c() {
        Log.e("xsww", "onGranted")
        onResult.invoke(true)
    }

    override fun d(
        context: Context,
        justBlockedList: ArrayList<String>?,
        deniedPermissions: ArrayList<String>
    ) {
        Log.e("xsww", "onJustBlocked")
        // With finishOnBlocked false, callers still get false; with it true, the activity closes
        // and nothing is reported.
        if (finishOnBlocked) activity.finish() else onResult.invoke(false)
    }

    override fun a(
        context: Context,
        blockedList: ArrayList<String>?
    ): Boolean {
        Log.e("xsww", "onBlocked")
        // Only logs and returns false, with no call to onResult.
        return false
    }
}
