package app.ui

import android.app.Activity
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import kotlin.jvm.internal.Lambda

class ShakeToChangeLambda(
    private val enabled: Boolean
) : Lambda<Any>(1), Function1<Any?, Any>{
    /**
     * Sends the shake-to-change command with the enabled flag. The other arguments are empty
     * strings, nulls, zero and false.
     */
    override fun invoke(p1: Any?): Any {
        val it = p1 as Activity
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
        return Unit
    }
}
