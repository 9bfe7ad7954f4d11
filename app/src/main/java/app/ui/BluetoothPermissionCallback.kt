package app.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.common.PermissionResultCallback
import com.nabinbhandari.android.permissions.Permissions

/**
 * Applies the Bluetooth toggle.
 * <p>
 * When enabling on Android 12 and above, the connect permission is needed:
 * if it is granted, updates the toggle via
 * {@link #setBluetoothConnectivity}, otherwise requests it with the
 * {@link ToggleSwitchHandler} callback as the permission action.
 *
 * @see SettingsFragment#setBluetoothConnectivity(Boolean)
 */
class BluetoothPermissionCallback
constructor(val isChecked: Boolean, val fragment: SettingsFragment): Function1<Activity, Unit> {

    override fun invoke(
        activity: Activity
    ): Unit {


        // Turning the toggle off never needs a permission, so only enabling is checked.
        if (isChecked) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                // BLUETOOTH_CONNECT is a runtime permission only from API 31 (S) onward.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {

                    fragment.setBluetoothConnectivity(isChecked)

                } else {

                    // ToggleSwitchHandler is wrapped in PermissionResultCallback as the action for
                    // the request's result.
                    val bluetoothPermissionAction: ToggleSwitchHandler = ToggleSwitchHandler(fragment)

                    try {

                        val permissions = arrayOf(Manifest.permission.BLUETOOTH_CONNECT)

                        val options = Permissions.Options()
                        options.setRationaleDialogTitle("Grant Permission")

                        Permissions.check(
                            activity,
                            permissions,
                            "Please grant permission to connect nearby bluetooth devices.",
                            options,
                            PermissionResultCallback(bluetoothPermissionAction, activity)
                        )

                    } catch (e: Exception) {

                        // A failed request is only logged, and the toggle is left unchanged.
                        e.printStackTrace()

                    }

                }


            } else {

                // No runtime permission is needed before Android 12
                fragment.setBluetoothConnectivity(isChecked)

            }


        } else {

            // Disabling is applied on every API level without any permission check.
            fragment.setBluetoothConnectivity(isChecked)

        }




    }

}
