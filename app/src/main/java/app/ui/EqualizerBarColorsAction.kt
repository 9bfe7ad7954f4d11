/*
 * Recolours the system bars of the activity it is handed, using the two bar colours stored in the
 * equalizer screen's preferences.
 */
package app.ui

import android.app.Activity
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer

class EqualizerBarColorsAction(val owner: EqualizerFragment) : (Any?) -> Unit {

    /**
     * p1 must be an Activity. Both bar colours are read from the equalizer's view model each time
     * this runs, so later preference changes take effect.
     */
    override fun invoke(p1: Any?) {
        // A null or non-Activity argument throws here, before any colour is read.
        val activity = p1 as Activity
        ActivityUtils.applySystemBarColors(
            activity,
            owner.preferences.getStatusColor(
                EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value
            ),
            owner.preferences.getNavigationColor(EnumsMediaPlayer.NAVIGATION_BAR_PREFERENCE.value),
            activity
        )
    }

}
