/*
 * Applies the status-bar and navigation-bar colours stored in the owner's settingsPreferences to
 * the Activity passed to invoke. Any other value fails the cast.
 */
package app.ui

import android.app.Activity
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer

class StatusBarStyleCallback(private val owner: SearchFragment) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val activity = value as Activity
        ActivityUtils.applySystemBarColors(
            activity,
            owner.settingsPreferences.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value),
            owner.settingsPreferences.getNavigationColor(EnumsMediaPlayer.NAVIGATION_BAR_PREFERENCE.value),
            activity
        )
    }
}
