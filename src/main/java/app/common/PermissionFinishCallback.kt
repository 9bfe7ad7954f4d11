package app.common

import android.app.Activity
import android.content.Context
import ha.a_2

class PermissionFinishCallback(
    private val onResult: (Boolean) -> Unit,
    private val activity: Activity
) : a_2() {
    override fun b(context: Context, deniedPermissions: ArrayList<String>) {
        onResult.invoke(false)
    }

    override fun c() {
        onResult.invoke(true)
    }

    override fun d(
        context: Context,
        justBlockedList: ArrayList<String>?,
        deniedPermissions: ArrayList<String>
    ) {
        // A just-blocked result closes the activity without calling onResult, so no result is
        // delivered.
        activity.finish()
    }

    override fun a(
        context: Context,
        blockedList: ArrayList<String>?
    ): Boolean {
        // The blocked case returns false and reports nothing.
        return false
    }
}
