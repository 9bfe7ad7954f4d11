/*
 * Maps permission callbacks to a Boolean result. A grant gives true and a denial gives false. A
 * permission that has just been blocked finishes the activity without calling onResult, so the
 * caller sees no result on that path. onBlocked only returns false.
 */
package app.common

import android.app.Activity
import android.content.Context
import com.nabinbhandari.android.permissions.PermissionHandler

class PermissionFinishCallback(
    private val onResult: (Boolean) -> Unit,
    private val activity: Activity
) : PermissionHandler() {
    override fun onDenied(context: Context, deniedPermissions: ArrayList<String>) {
        onResult.invoke(false)
    }

    override fun onGranted() {
        onResult.invoke(true)
    }

    override fun onJustBlocked(
        context: Context,
        justBlockedList: ArrayList<String>?,
        deniedPermissions: ArrayList<String>
    ) {
        activity.finish()
    }

    override fun onBlocked(
        context: Context,
        blockedList: ArrayList<String>?
    ): Boolean {
        return false
    }
}
