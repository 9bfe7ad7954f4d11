/*
 * Checks each settings switch against the preference keys the rest of the app reads. A test opens
 * the settings, taps a switch and answers whatever dialog or permission request follows. It then
 * reads the stored key and the switch's state. Permission tests either grant the permission up
 * front or catch the request through the activity's shadow and answer it by hand. The last test
 * stores values first, to check that the switches show them on open without writing anything.
 */
package settings

import android.Manifest
import android.content.pm.PackageManager
import android.widget.RadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.Device
import testutil.idleMain

/** The settings switches: each one saves under the key the rest of the app reads, and the app follows it. */
@RunWith(RobolectricTestRunner::class)
class SettingsSwitchesTest {

    @get:Rule
    val device = Device()

    @Test
    fun nightModeSavesTheNightThemeAndTheScreensTakeIt() {
        val home = openSettings()
        home.tap(R.id.nightModeSwitch)

        // Night mode also stores the night background as the selected theme.
        assertTrue(prefs.getBoolean("nightModeValue"))
        assertEquals(R.drawable.bg_night, prefs.getInt("selectedTheme"))
        val night = ContextCompat.getColor(home, R.color.bgnightStatus)
        assertEquals(night, home.window.statusBarColor)
        // A newly opened screen reads the saved theme and takes the same colour.
        assertEquals(night, openSettings().window.statusBarColor)
    }

    @Test
    fun shakeAsksTheSensitivityAndSavesItForThePlayer() {
        val home = openSettings()
        home.tap(R.id.shakeSwitch)
        // Moderate is saved as 1.
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.moderate).performClick()
        idleMain()

        assertTrue(prefs.getBoolean("shakeToChangeMusic"))
        assertEquals(1, prefs.getInt("shakeValue"))
        // Picking a sensitivity closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun cancellingTheSensitivityTurnsShakeBackOff() {
        val home = openSettings()
        home.tap(R.id.shakeSwitch)
        // Cancel leaves no sensitivity, so both the switch and its key go back to off.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.cancel).performClick()
        idleMain()

        assertFalse(home.findViewById<SwitchCompat>(R.id.shakeSwitch).isChecked)
        assertFalse(prefs.getBoolean("shakeToChangeMusic"))
    }

    @Test
    fun stopMusicOnCallIsSavedOnceThePhoneStateMayBeRead() {
        // Granted beforehand, so the switch saves at once without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        openSettings().tap(R.id.stopMusicOnCallSwitch)

        assertTrue(prefs.getBoolean("stopMusicOnCall"))
    }

    @Test
    fun stopMusicOnCallGoesBackOffWhenThePhoneStateIsRefused() {
        val home = openSettings()
        home.tap(R.id.stopMusicOnCallSwitch)
        // The switch asked for the phone state, and the request stays unanswered until the test
        // answers it.
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), request.requestedPermissions.toList())

        // Delivers a refusal under the same request code the activity used.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idleMain()

        assertFalse(home.findViewById<SwitchCompat>(R.id.stopMusicOnCallSwitch).isChecked)
        assertFalse(prefs.getBoolean("stopMusicOnCall"))
    }

    @Test
    fun bluetoothAutoPlayIsSavedAndCleared() {
        // Granted so that the switch can save without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val home = openSettings()
        home.tap(R.id.bluetoothSwitch)
        assertTrue(prefs.getBoolean("bluetoothConnectivity"))

        home.tap(R.id.bluetoothSwitch)
        assertFalse(prefs.getBoolean("bluetoothConnectivity"))
    }

    @Test
    fun eachSwitchShowsItsOwnSavedValueWithoutSavingAgain() {
        prefs.putBoolean("nightModeValue", true)
        prefs.putBoolean("stopMusicOnCall", true)
        prefs.putBoolean("bluetoothConnectivity", true)

        val home = openSettings()

        assertTrue(home.findViewById<SwitchCompat>(R.id.nightModeSwitch).isChecked)
        // No shake key was stored, so shake stays off.
        assertFalse(home.findViewById<SwitchCompat>(R.id.shakeSwitch).isChecked)
        assertTrue(home.findViewById<SwitchCompat>(R.id.stopMusicOnCallSwitch).isChecked)
        assertTrue(home.findViewById<SwitchCompat>(R.id.bluetoothSwitch).isChecked)
        // Showing the stored night value did not run the night-mode save, which would also have
        // stored selectedTheme.
        assertFalse(prefs.prefs.contains("selectedTheme"))
    }
}
