/*
 * Stores the activity as the SettingsFragment's ThemeHost, failing if it isn't one, requests a
 * reload, then pops the back stack.
 */
package app.ui

import android.app.Activity
import interfaces.ThemeHost

class PopBackStackAction(private val host: SettingsFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        host.themeHost = activity as ThemeHost
        host.themeHost!!.onReloadRequested(true)
        host.activity?.supportFragmentManager?.popBackStack()
    }
}
