/*
 * Opens the player screen for one track. The intent carries the track and a fixed context: not
 * from a notification, the tracks type with an empty type name, and drive mode off.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class OpenPlayerAction(
    val track: TracksInfo,
    val fragment: Fragment,
) : (Activity) -> Unit {
    override fun invoke(act: Activity) {
        val intent = Intent(act, PlayerScreen::class.java)
        intent.putExtra("IS_FROM_NOTIFICATION", false)
        intent.putExtra("songObjectToPlayed", track)
        intent.putExtra("type", EnumsMediaPlayer.TRACKS.value)
        intent.putExtra("typeName", "")
        intent.putExtra("isDriveMode", false)
        fragment.startActivity(intent)
        // The launch goes through the fragment, but the transition override is applied on the
        // activity right after the start, so that it affects this launch.
        act.overridePendingTransition(
            R.anim.fragment_transition,
            R.anim.nothing_transition
        )
    }
}
