/*
 * Handles the shake setting being switched on or off. When on, it shows a dialog with three level
 * choices and a cancel option, all reporting to one shared ShakeSensitivityHandler through
 * ChoiceClickListener. When off, it drops the stored level and applies the disabled state at once.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.RadioButton
import android.widget.TextView
import app.common.ChoiceClickListener
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import java.util.Objects

class ShakeLevelAction(private val enabled: Boolean, private val owner: SettingsFragment) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The argument must be an Activity, or this cast throws ClassCastException.
        val activity = value as Activity
        if (enabled) {
            val alertDialogs = owner.alertDialogs
            val shakeValue = owner.settingsStore.getInt(EnumsMediaPlayer.SHAKE_VALUE.value)
            val listener = ShakeSensitivityHandler(owner, activity, enabled)
            Objects.requireNonNull(alertDialogs)

            // Show the custom view dialog
            val shakeDialog = Dialog(activity)
            shakeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside touches do not dismiss the dialog, so closing it is left to
            // the four views below.
            shakeDialog.setCancelable(false)
            shakeDialog.setContentView(R.layout.shake_level)
            val low = shakeDialog.findViewById<View>(R.id.low) as RadioButton
            val moderate = shakeDialog.findViewById<View>(R.id.moderate) as RadioButton
            val hard = shakeDialog.findViewById<View>(R.id.hard) as RadioButton
            val cancel = shakeDialog.findViewById<View>(R.id.cancel) as TextView
            // Stored levels 0, 1 and 2 preselect low, moderate and hard; any other value leaves no
            // button checked.
            when (shakeValue) {
                0 -> low.isChecked = true
                1 -> moderate.isChecked = true
                2 -> hard.isChecked = true
            }
            // Each view passes its own code, from 2 to 5, so the shared handler can tell which one
            // was tapped.
            low.setOnClickListener(ChoiceClickListener(listener, shakeDialog,  2))
            moderate.setOnClickListener(ChoiceClickListener(listener, shakeDialog,  3))
            hard.setOnClickListener(ChoiceClickListener(listener, shakeDialog,  4))
            cancel.setOnClickListener(ChoiceClickListener(listener, shakeDialog,  5))

            // Show the dialog
            shakeDialog.show()
        } else {
            owner.settingsStore.remove(EnumsMediaPlayer.SHAKE_VALUE.value)
            owner.applyShakeSetting(activity, enabled)
        }
    }
}
