/*
 * Turns the permission library's callbacks into one Boolean result and logs each callback under
 * the tag xsww. A grant reports true and a denial reports false. When a permission has just been
 * blocked, finishOnBlocked decides between finishing the activity and reporting false.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.util.Log
import com.nabinbhandari.android.permissions.PermissionHandler

class LoggingPermissionCallback(
    private val onResult: (Boolean) -> Unit,
    private val finishOnBlocked: Boolean,
    private val activity: Activity
) : PermissionHandler() {

    override fun onDenied(context: Context, deniedPermissions: ArrayList<String>) {
        Log.e("xsww", "onDenied")
        onResult.invoke(false)
    }

    override fun onGranted() {
        Log.e("xsww", "onGranted")
        onResult.invoke(true)
    }

    override fun onJustBlocked(
        context: Context,
        justBlockedList: ArrayList<String>?,
        deniedPermissions: ArrayList<String>
    ) {
        Log.e("xsww", "onJustBlocked")
        // With finishOnBlocked set, onResult is not called, so the caller gets no result before
        // the activity closes.
        if (finishOnBlocked) activity.finish() else onResult.invoke(false)
    }

    override fun onBlocked(
        context: Context,
        blockedList: ArrayList<String>?
    ): Boolean {
        Log.e("xsww", "onBlocked")
        return false
    }
}
