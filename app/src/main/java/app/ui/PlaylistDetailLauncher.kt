/*
 * Opens AlbumArtistDetails for a playlist once the Boolean callback reports true; false or null
 * does nothing. The type extra tells the detail screen which kind of list to show, and it is
 * chosen by matching the playlist name against the built-in list names.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails

class PlaylistDetailLauncher(
    private val activity: Activity,
    private val playlist: PlayListInfo,
    private val fragment: PlayListFragment
) : (Boolean?) -> Unit {
    
    override fun invoke(status: Boolean?) {
        if (status == true) {
            val intent = Intent(activity, AlbumArtistDetails::class.java)
            // Each built-in list passes its own enum value as the type, which equals the name it
            // matched. Any other name is treated as a user playlist and gets the PLAYLISTS type.
            // Every branch sets the name extra to the playlist name and uses the same thumbnail
            // extra.
            when (playlist.playlistName) {
                EnumsMediaPlayer.RECENTLY_ADDED.value -> {
                    intent.putExtra("artistAlbumType", EnumsMediaPlayer.RECENTLY_ADDED.value)
                    intent.putExtra("artistAlbumName", playlist.playlistName)
                    intent.putExtra("artistAlbumThumb", "")
                }
                EnumsMediaPlayer.RECENTLY_PLAYED.value -> {
                    intent.putExtra("artistAlbumType", EnumsMediaPlayer.RECENTLY_PLAYED.value)
                    intent.putExtra("artistAlbumName", playlist.playlistName)
                    intent.putExtra("artistAlbumThumb", "")
                }
                EnumsMediaPlayer.MOST_PLAYED.value -> {
                    intent.putExtra("artistAlbumType", EnumsMediaPlayer.MOST_PLAYED.value)
                    intent.putExtra("artistAlbumName", playlist.playlistName)
                    intent.putExtra("artistAlbumThumb", "")
                }
                else -> {
                    intent.putExtra("artistAlbumType", EnumsMediaPlayer.PLAYLISTS.value)
                    intent.putExtra("artistAlbumName", playlist.playlistName)
                    intent.putExtra("artistAlbumThumb", "")
                }
            }
            fragment.startActivity(intent)
        }
    }
}
