package app.ui

import android.app.Activity
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer

/**
 * Forces a skip to the next track for selectedTrack (the track being deleted), with empty, zero and false values for the other
 * arguments.
 */
internal fun FavouritesFragment.forceNextTrackAction(): (Activity) -> Unit = { activity ->
    ActivityUtils.sendPlayerCommand(
        activity,
        EnumsMediaPlayer.NEXT_TRACK_FORCEFULLY.value,
        "",
        selectedTrack,
        "",
        "",
        0L,
        false,
        false
    )
}
