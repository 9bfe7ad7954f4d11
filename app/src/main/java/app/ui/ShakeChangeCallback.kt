package app.ui

import android.app.Activity

/**
 * Applies the shake level setting of {@link SettingsFragment} by running
 * {@link ShakeLevelAction} via {@link FragmentHelper#runOnActivity}.
 *
 * @see FragmentHelper#runOnActivity
 */
class ShakeChangeCallback
constructor(val fragment: SettingsFragment, val isChecked: Boolean): Function1<Activity, Unit> {

    // The activity argument is ignored. ShakeLevelAction runs through FragmentHelper.runOnActivity
    // with the fragment.
    override fun invoke(hostActivity: Activity) {

        FragmentHelper.runOnActivity(fragment,

            ShakeLevelAction(isChecked,fragment))


    }

}
