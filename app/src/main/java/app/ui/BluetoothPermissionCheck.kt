/*
 * Syncs shuffleSwitch and the fragment's Bluetooth connectivity flag with whether
 * BLUETOOTH_CONNECT is granted; any result other than PERMISSION_GRANTED, denial included, counts
 * as off.
 */
package app.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

class BluetoothPermissionCheck(val fragment: SettingsFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (API 31), so on older
        // versions the switch and flag are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            when (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            ) {
                PackageManager.PERMISSION_GRANTED -> {
                    fragment.binding.shuffleSwitch.isChecked = true
                    fragment.setBluetoothConnectivity(true)
                }
                else -> {
                    fragment.binding.shuffleSwitch.isChecked = false
                    fragment.setBluetoothConnectivity(false)
                }
            }
        }
    }
}
