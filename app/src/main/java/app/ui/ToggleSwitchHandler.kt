/*
 * Turning on hands BluetoothPermissionCheck to runIfAttached; turning off only unchecks the
 * shuffle switch.
 */
package app.ui

import app.common.runIfAttached

class ToggleSwitchHandler(private val owner: SettingsFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (enabled) {
            owner.runIfAttached(BluetoothPermissionCheck(owner))
        } else {
            owner.binding.shuffleSwitch.setChecked(false)
        }
    }
}
