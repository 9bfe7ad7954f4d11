package app.ui

import android.app.Activity
import app.common.setSystemBarColors
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Resets the status and navigation bar colors to black.
 */
object ResetThemeColorsAction : (Activity) -> Unit {
    /**
     * ThemeFragment runs this in onResume, only for the player-theme type.
     */
    override fun invoke(activity: Activity) {
        setSystemBarColors(
            activity,
            R.color.black,
            R.color.black,
            activity
        )
    }
}
