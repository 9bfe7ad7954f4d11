/*
 * Callbacks an album row uses to open its album or to show that row's options menu at a view.
 */
package app.actions

import android.view.View
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo

/** Album rows (AlbumsAdapter -> AlbumsFragment). */
interface AlbumActionHandler {
    fun openAlbum(info: SongAlbumsInfo)
    fun showOptionsPopup(anchor: View, album: SongAlbumsInfo, position: Int)
}
