/*
 * Handles a chosen shake option index. Indexes 0 to 2 are written as-is under SHAKE_VALUE in the
 * fragment's settingsStore, reapplied through applyShakeSetting with the shakeStatus captured at
 * construction, and confirmed with a toast. Index 3 writes nothing and only unchecks row6Switch.
 */
package app.ui

import android.app.Activity
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import app.common.ActivityUtils
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class ShakeSensitivityHandler(
    private val fragment: SettingsFragment,
    private val activity: Activity,
    private val shakeStatus: Boolean
) : (Int) -> Unit {
    override fun invoke(which: Int) {
        // For example, which = 2 stores 2 and then reapplies the setting. Any index below 0 or
        // above 3 matches no branch, so nothing happens.
        when (which) {
            0 -> {
                fragment.settingsStore.putInt(EnumsMediaPlayer.SHAKE_VALUE.value, 0)
                fragment.applyShakeSetting(activity, shakeStatus)
                ActivityUtils.showToast(activity,fragment.resources.getString(R.string.shakeSensitivityUpdated))
            }

            1 -> {
                fragment.settingsStore.putInt(EnumsMediaPlayer.SHAKE_VALUE.value, 1)
                fragment.applyShakeSetting(activity, shakeStatus)
                ActivityUtils.showToast(activity,fragment.resources.getString(R.string.shakeSensitivityUpdated))
            }

            2 -> {
                fragment.settingsStore.putInt(EnumsMediaPlayer.SHAKE_VALUE.value, 2)
                fragment.applyShakeSetting(activity, shakeStatus)
                ActivityUtils.showToast(activity,fragment.resources.getString(R.string.shakeSensitivityUpdated))
            }

            3 -> {
                // Reset the switch
                fragment.binding.row6Switch.isChecked = false

            }
        }
    }
}
