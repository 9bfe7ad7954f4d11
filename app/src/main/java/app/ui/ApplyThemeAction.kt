package app.ui

import android.app.Activity
import androidx.core.content.ContextCompat
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import app.common.ActivityUtils.runOnActivity
import interfaces.ThemeHost
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import app.common.saveThemePreferences

/** Saves the light or night theme, updates the collapsing toolbar scrim and notifies the host activity. */
class ApplyThemeAction(
    private val isDark: Boolean,
    private val settingsFragment: SettingsFragment,
) : (Activity) -> Unit {
    /**
     * The chosen theme is saved first. The scrim color is then read back from preferences, after
     * saveThemePreferences has run.
     */
    override fun invoke(activity: Activity) {
        try {
            if (!this@ApplyThemeAction.isDark) { // LightMode.
                saveThemePreferences(
                    this@ApplyThemeAction.settingsFragment.settingsStore,
                    R.drawable.main_bg_gradient,
                    R.color.mainStatus,
                    R.color.mainNavigation,
                    false,
                )
                this@ApplyThemeAction.settingsFragment.binding.collapsingToolbar.setContentScrimColor(
                    ContextCompat.getColor(activity, this@ApplyThemeAction.settingsFragment.settingsStore
                        .getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value)),
                )
                // If the activity does not implement ThemeHost, this cast throws a
                // ClassCastException, which is caught below. In that case the theme is still saved
                // and the scrim set, but no listener is notified.
                val listener = activity as ThemeHost
                this@ApplyThemeAction.settingsFragment.themeHost = listener
                listener.onThemeApplied(true, EnumsMediaPlayer.APPLICATION_THEME.value)
            } else { // DarkMode.
                saveThemePreferences(
                    this@ApplyThemeAction.settingsFragment.settingsStore,
                    R.drawable.bg_night,
                    R.color.bgnightStatus,
                    R.color.bgnightNavigation,
                    true,
                )
                this@ApplyThemeAction.settingsFragment.binding.collapsingToolbar.setContentScrimColor(
                    ContextCompat.getColor(activity, this@ApplyThemeAction.settingsFragment.settingsStore
                        .getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value)),
                )
                val listener = activity as ThemeHost
                this@ApplyThemeAction.settingsFragment.themeHost = listener
                listener.onThemeApplied(true, EnumsMediaPlayer.APPLICATION_THEME.value)
            }
        } catch (ignored: ClassCastException) {
        }
        // This runs whether or not the listener cast succeeded: the settings screen takes the saved
        // background again.
        runOnActivity(this@ApplyThemeAction.settingsFragment, this@ApplyThemeAction.settingsFragment.parentLayoutCallback())
    }
}
