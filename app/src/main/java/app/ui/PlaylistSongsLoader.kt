package app.ui

import android.app.Activity
import android.content.Intent
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Plays an album from the albums tab: opens the player on its first track with the album as the
 * queue (type ALBUM, type name the album's name).
 */
class PlaylistSongsLoader(
    private val tracks: List<TracksInfo>,
    private val name: String,
    private val fragment: AlbumsFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val intent = Intent(activity, PlayerScreen::class.java)
        intent.putExtra("IS_FROM_NOTIFICATION", false)
        intent.putExtra("songObjectToPlayed", tracks[0])
        intent.putExtra("type", EnumsMediaPlayer.ALBUM.value)
        intent.putExtra("typeName", name)
        intent.putExtra("isDriveMode", false)
        fragment.startActivity(intent)
        activity.overridePendingTransition(R.anim.fragment_transition, R.anim.nothing_transition)
    }
}
