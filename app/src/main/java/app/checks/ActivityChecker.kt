/*
 * Guard to call before touching UI through an activity reference that may have gone stale.
 */
package app.checks

import android.app.Activity

/**
 * Whether an activity may still show a dialog: it is neither finishing nor destroyed.
 */
object ActivityChecker {
    @JvmStatic
    fun isAllowed(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed
}
