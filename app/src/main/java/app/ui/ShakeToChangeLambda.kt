/*
 * Sends the shake-to-change-music command to the player through ActivityUtils. The enabled flag is
 * the final argument, and the other arguments are empty strings, nulls, zero and false.
 */
package app.ui

import android.app.Activity
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer

class ShakeToChangeLambda(
    private val enabled: Boolean
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        ActivityUtils.sendPlayerCommand(
            it,
            EnumsMediaPlayer.SHAKE_TO_CHANGE_MUSIC.value,
            "",
            null,
            null,
            "",
            0,
            false,
            enabled
        )
    }
}
