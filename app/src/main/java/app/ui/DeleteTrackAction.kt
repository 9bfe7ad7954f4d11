/*
 * Asks the system to delete the media store audio rows whose path matches a track's file. It first
 * records the track and its position on the fragment. It then looks up each row id by absolute
 * path and, on API 30 and up, launches a system delete confirmation through the fragment's
 * deleteRequestLauncher. Nothing is queried when the file no longer exists on disk.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.IntentSender
import android.os.Build
import android.provider.MediaStore
import android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
import androidx.activity.result.IntentSenderRequest
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import java.io.File
import kotlin.jvm.internal.Lambda

class DeleteTrackAction(private val fragment: ScanMediaFragment, private val track: TracksInfo, private val position: Int) : Lambda<Unit>(1), (Activity) -> Unit {
    @SuppressLint("Range")
    override fun invoke(activity: Activity) {
        // These are stored before the existence check, so the fragment is updated even when no
        // request follows.
        fragment.selectedTrack = track
        fragment.selectedPosition = position
        val file = File(track.songPath)
        if (file.exists()) {
            val contentResolver = activity.contentResolver
            // Matches rows whose DATA column equals the file's absolute path; if several rows
            // match, the loop launches one request per row.
            val where = "${MediaStore.Audio.Media.DATA}=?"
            val args = arrayOf(file.absolutePath)
            // query can return null, in which case the safe call skips both the loop and close().
            contentResolver.query(EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA), where, args, null)?.apply {
                while (moveToNext()) {
                    val idIndex = getColumnIndex(MediaStore.Audio.Media._ID)
                    // The _ID column is read as a string and parsed to a Long; a non-numeric value
                    // throws NumberFormatException.
                    val id = getString(idIndex).toLong()
                    var intentSender:IntentSender? = null
                    try {
                        val contentUri = ContentUris.withAppendedId(EXTERNAL_CONTENT_URI, id)
                        // The system delete confirmation request exists from API 30 on
                        if (Build.VERSION.SDK_INT>=30){
                            val pendingIntent = MediaStore.createDeleteRequest(contentResolver, arrayListOf(contentUri))
                            intentSender = pendingIntent.intentSender
                        }
                        // Below API 30, intentSender is still null at this point, so no request is
                        // launched.
                        if (intentSender != null) {
                            fragment.deleteRequestLauncher.launch(IntentSenderRequest.Builder(intentSender).build(), null)
                        }
                    } catch (securityException: SecurityException) {
                        // On API 29 and up, a RecoverableSecurityException is unwrapped to its
                        // user-action intent sender. Any other SecurityException, and any
                        // SecurityException on older versions, is rethrown to the caller.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val recoverableSecurityException =securityException as? RecoverableSecurityException
                            if (recoverableSecurityException == null) {
                                throw securityException
                            }
                            intentSender = recoverableSecurityException.userAction.actionIntent.intentSender
                        } else {
                            throw securityException
                        }
                    }
                }
                close()
            }
        }

    }
}
