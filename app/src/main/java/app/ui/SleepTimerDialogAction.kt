/*
 * Opens the sleep-timer dialog from the SettingsFragment's alertDialogs, passing a
 * SleepTimerAction bound to the activity and fragment.
 */
package app.ui

import android.app.Activity

class SleepTimerDialogAction(
    private val host: SettingsFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        host.alertDialogs.showSleepTimerDialog(activity, SleepTimerAction(activity, host))
    }
}
