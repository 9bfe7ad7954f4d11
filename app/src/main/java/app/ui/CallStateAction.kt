/*
 * Applies the stop-music-on-call setting against an activity. Enabling stores true only once
 * READ_PHONE_STATE is granted, and otherwise asks for that permission with request code 7.
 * Disabling removes the stored key.
 */
package app.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer

class CallStateAction(
    val enable: Boolean,
    val fragment: SettingsFragment,
) : (Activity) -> Unit {
    override fun invoke(act: Activity) {
        if (enable) {
            if (act.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Nothing is stored on this path.
                fragment.requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 7)
            } else {
                fragment.settingsStore.putBoolean(EnumsMediaPlayer.STOP_MUSIC_ON_CALL.value, enable)
            }
        } else {
            fragment.settingsStore.remove(EnumsMediaPlayer.STOP_MUSIC_ON_CALL.value)
        }
    }
}
