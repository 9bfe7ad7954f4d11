/*
 * Turns a call-state switch change into a function of an Activity. When invoked, it builds
 * CallStateAction from the checked value and the fragment and hands it to
 * FragmentHelper.runOnActivity.
 */
package app.ui

import android.app.Activity

/**
 * Applies the call state setting of {@link SettingsFragment} by running
 * {@link CallStateAction} via {@link FragmentHelper#runOnActivity}.
 *
 * @see FragmentHelper#runOnActivity
 */
class CallStateChangeCallback
constructor(val fragment: SettingsFragment, val isChecked: Boolean): Function1<Activity, Unit> {

    // The activity argument is ignored. CallStateAction runs through FragmentHelper.runOnActivity
    // with the fragment.
    override fun invoke(hostActivity: Activity) {

        FragmentHelper.runOnActivity(fragment,

            CallStateAction(isChecked,fragment))


    }

}
