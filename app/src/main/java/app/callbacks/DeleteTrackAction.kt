/*
 * Receives the most recent track, or null, and removes tracksInfo from the album and artist
 * details screen to match. On the newer SDK path it records the track and its list position on the
 * activity. It then looks up each MediaStore audio row whose data path equals the file's absolute
 * path and launches a system delete request for it through the activity's intentSenderLauncher. On
 * older SDKs it shows a confirmation dialog whose DeleteTrackCallback carries the same track and
 * position. Any exception on the newer path ends in a generic error toast.
 */
package app.callbacks

import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.os.Build
import android.provider.MediaStore

import androidx.activity.result.IntentSenderRequest
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AlbumArtistDetails
import app.common.ActivityUtils
import music.musicplayer.mp3player.musicapps.musicdownloader.R

import java.io.File

/** Deletes [tracksInfo] unless it is the most recent track, in which case only a message is shown. */
class DeleteTrackAction(
    private val tracksInfo: TracksInfo,
    private val albumArtistDetails: AlbumArtistDetails,
    private val position: Int
) : (RecentTrack?) -> Unit {
    /**
     * A null p1 means no recent track is known, so the deletion goes ahead.
     */
    override fun invoke(p1: RecentTrack?): Unit {
        val recentTrackCheck = p1
        // Matching is by exact path string, so a recent track at the same path as tracksInfo
        // blocks the deletion and shows the unableToRename string instead.
        if (recentTrackCheck != null && recentTrackCheck.songPath == tracksInfo.songPath) {
            val message = albumArtistDetails.resources.getString(R.string.unableToRename)
            ActivityUtils.showToast(albumArtistDetails, message)
        } else {
            // SDK30+ delete via MediaStore intent
            if (ActivityUtils.isAtLeastSdk(Build.VERSION_CODES.R)) {
                // Both fields are set before the file check, so they hold this track even when the
                // file is missing or no row matches.
                albumArtistDetails.pendingTrack = tracksInfo
                albumArtistDetails.pendingPosition = position
                try {
                    val file = File(tracksInfo.songPath)
                    // A missing file launches nothing and shows no toast.
                    if (file.exists()) {
                        val resolver = albumArtistDetails.contentResolver
                        // The path is bound as an argument rather than joined into the selection,
                        // so quotes in a file name cannot break the query.
                        val selection = MediaStore.Audio.Media.DATA + "=?"
                        val selectionArgs = arrayOf(file.absolutePath)
                        val projection = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA)
                        val cursor = resolver.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null
                        )

                        // use closes the cursor even when handling a row throws.
                        cursor?.use {
                            // Each matching row gets its own delete request, so two rows with the
                            // same path launch two requests.
                            while (it.moveToNext()) {
                                // A non-numeric id throws NumberFormatException, which the outer
                                // catch turns into the error toast.
                                val id = it.getString(it.getColumnIndex(MediaStore.Audio.Media._ID)).toLong()
                                val contentUri = ContentUris.withAppendedId(
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                    id
                                )

                                // Request the deletion; a recoverable security exception is only inspected, not launched
                                try {
                                    // On Android 11+ (SDK30) deletion is requested through MediaStore.createDeleteRequest
                                    val intentSender = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        MediaStore.createDeleteRequest(resolver, listOf(contentUri)).intentSender
                                    } else {
                                        null
                                    }
                                    intentSender?.let { sender ->
                                        albumArtistDetails.intentSenderLauncher.launch(
                                            IntentSenderRequest.Builder(sender).build()
                                        )
                                    }
                                } catch (ioe: SecurityException) {
                                    // A SecurityException that is not recoverable is rethrown to
                                    // the outer catch, which shows the error toast.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ioe is RecoverableSecurityException) {
                                        ioe.userAction.actionIntent.intentSender
                                    } else {
                                        throw ioe
                                    }
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                    ActivityUtils.showToast(albumArtistDetails, albumArtistDetails.resources.getString(R.string.somethingWentWrong))
                }
            } else { // Legacy deleting function for android versions less than 11
                // The dialog gets the DELETING_TRACK type, the delete title and text, the
                // status-bar colour from preferences, and a DeleteTrackCallback built with the
                // same track and position.
                albumArtistDetails.alertDialogs.showAlertDialog(
                    EnumsMediaPlayer.DELETING_TRACK.value,
                    albumArtistDetails.resources.getString(R.string.delete),
                    albumArtistDetails.resources.getString(R.string.deleteText),
                    null, null, albumArtistDetails, tracksInfo,
                    null,
                    albumArtistDetails.preferenceHelper.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value),
                    DeleteTrackCallback(albumArtistDetails, tracksInfo, position),
                )
            }
        }
        return Unit
    }
}
