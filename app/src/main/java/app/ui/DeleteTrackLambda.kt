/*
 * Asks the user, through a system dialog, to delete one track from the device's external audio
 * MediaStore. It first records the track and its list position on the owning FavouritesFragment.
 * It then looks up every MediaStore row whose DATA column equals the file's absolute path. For
 * each match it builds a content URI and, on Android 11 and later, launches a system delete
 * request through the fragment's permissionLauncher.
 */
package app.ui

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import java.io.File
import android.content.ContentUris
import kotlin.jvm.internal.Lambda

/**
 * Lambda<Unit>(1) gives this object an arity of one, matching its single Activity parameter.
 */
class DeleteTrackLambda(
    private val owner: FavouritesFragment,
    private val track: TracksInfo?,
    private val position: Int
) : Lambda<Unit>(1), (Activity) -> Unit {
    override fun invoke(hostActivity: Activity) {
        val it = hostActivity
        // These are set before the file check, so the fragment holds this track and position even
        // when the file is missing and no request is launched.
        owner.selectedTrack = track
        owner.pendingPosition = position
        // Throws NullPointerException when the track is null, after the two fragment fields above
        // have already been assigned.
        val toDelete = File(track!!.songPath)
        if (toDelete.exists()) {
            val resolver: ContentResolver = it.contentResolver
            val filePath = arrayOf(toDelete.absolutePath)
            val projection = arrayOf(
                MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA
            )
            // The path is passed as a bind argument rather than joined into the selection. A file
            // indexed twice yields two rows, and so two requests.
            val selection = MediaStore.Audio.Media.DATA + "=?"
            val query = resolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, selection, filePath, null
            )
            if (query != null) {
                while (query.moveToNext()) {
                    val id = query.getString(query.getColumnIndex(MediaStore.Audio.Media._ID))
                    val columnRowId = id.toLong()
                    try {
                        // For an _ID of 42 this gives the external audio collection URI with /42
                        // appended.
                        val uri = ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            columnRowId
                        )
                        val itemsToDelete = ArrayList<Uri?>()
                        itemsToDelete.add(uri)
                        // Stays null below Android 11 (API 30), because createDeleteRequest exists
                        // only from that level, so no dialog is shown there.
                        var intentSender: IntentSender?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            intentSender =
                                MediaStore.createDeleteRequest(
                                    resolver,
                                    itemsToDelete
                                ).intentSender
                        } else {
                            intentSender = null
                        }
                        // Request permission to delete the file from MediaStore.
                        intentSender?.let {
                            // The second argument is the launch options; null uses the defaults.
                            owner.permissionLauncher.launch(IntentSenderRequest.Builder(it).build(), null)
                        }
                    } catch (securityException: SecurityException) {
                        // Check if we're running on Android 10 or higher
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // A SecurityException that is not recoverable is rethrown unchanged.
                            val recoverableSecurityException =
                                securityException as? RecoverableSecurityException
                                    ?: throw securityException

                            recoverableSecurityException.userAction.actionIntent.intentSender
                        } else {
                            // OK, so we're on Android 9 or lower, so this is a pure SecurityException => rethrow it
                            throw securityException
                        }
                    }
                }
                // The cursor is closed once every matching row has been visited.
                query.close()
            }
        }
    }
}
