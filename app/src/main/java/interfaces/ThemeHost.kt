/*
 * Two callbacks; what recreate, appliedScreen and reloadUI change is up to the implementing
 * activity.
 */
package interfaces

/**
 * Implemented by the activity hosting the theme and settings screens; they call it when a theme
 * was applied and when the host's UI should reload.
 */
interface ThemeHost {
    fun onThemeApplied(recreate: Boolean, appliedScreen: String)
    fun onReloadRequested(reloadUI: Boolean)
}
