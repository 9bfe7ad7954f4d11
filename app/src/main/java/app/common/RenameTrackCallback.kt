/*
 * Called with the renamed file, it stores the new path and title in the database on a background
 * coroutine, shows a confirmation toast, passes the updated TracksInfo to onUpdated and starts a
 * media scan of the new path through MediaScanClient.
 */
package app.common

import android.content.Context
import android.media.MediaScannerConnection
import android.widget.EditText
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class RenameTrackCallback(
    val helper: AlertDialogs,
    val track: TracksInfo,
    val nameField: EditText,
    val context: Context,
    val onUpdated: (TracksInfo) -> Unit
) : Function1<File, Unit> {

    override fun invoke(file: File) {
        val repository = helper.appRepository
        val newSongPath = file.absolutePath
        val oldSongPath = track.songPath
        // The title is the field text plus helper.extension, e.g. "Song" and ".mp3" give
        // "Song.mp3".
        val newSongTitle = "${nameField.text}${helper.extension}"
        // The update is not awaited, so the toast and onUpdated can run before the row changes.
        CoroutineScope(Dispatchers.IO).launch {
            repository.dao.updateSingleTrackInfo(newSongPath, oldSongPath, newSongTitle)
        }
        showToast(
            context,
            context.resources.getString(R.string.trackInfoUpdated)
        )
        // Only the path and title change; every other field is copied from track.
        onUpdated(TracksInfo(file.absolutePath, track.songID, "${nameField.text}${helper.extension}", track.songArtist, track.songAlbum, track.songDuration, track.trackThumb, track.songSize, track.songDateModified, track.parentDirectory))
        // Holder for the connection, filled in once the connection exists
        val connectionRef = Ref.ObjectRef<MediaScannerConnection?>()
        val connection = MediaScannerConnection(
            context,
            MediaScanClient(connectionRef, file.absolutePath, helper.extension, EmptyUnitLambda)
        )
        connectionRef.element = connection
        connection.connect()
    }
}
