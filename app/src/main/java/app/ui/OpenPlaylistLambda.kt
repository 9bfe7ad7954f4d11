/*
 * Reacts to a Boolean result: on true it opens the AlbumArtistDetails screen for the given
 * playlist, and on false it does nothing.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails
import kotlin.jvm.internal.Lambda

class OpenPlaylistLambda(
    private val activity: Activity,
    private val playlist: PlayListInfo,
    private val host: PlayListFragment,
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it == true) {
            val intent = Intent(activity, AlbumArtistDetails::class.java)
            // AlbumArtistDetails opens in playlist mode and gets the playlist name.
            intent.putExtra("artistAlbumType", EnumsMediaPlayer.PLAYLISTS.value)
            // The name is read when this runs, not when this object was built.
            intent.putExtra("artistAlbumName", playlist.playlistName)
            intent.putExtra("artistAlbumThumb", "")
            // The Activity only serves as the Intent's context; the launch goes through the
            // fragment.
            host.startActivity(intent)
        }
    }
}
