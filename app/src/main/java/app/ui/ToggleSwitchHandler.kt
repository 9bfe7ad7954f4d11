package app.ui

import app.common.runIfAttached as runWithPermission

class ToggleSwitchHandler(private val owner: SettingsFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // Enabling goes through a permission check first; disabling only unchecks the switch.
        if (enabled) {
            owner.runWithPermission(BluetoothPermissionCheck(owner))
        } else {
            owner.binding.shuffleSwitch.setChecked(false)
        }
    }
}
