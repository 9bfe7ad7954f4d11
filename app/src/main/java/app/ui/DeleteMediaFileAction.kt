package app.ui

import android.app.Activity
import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.IntentSender
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import java.io.File
import java.util.ArrayList

/**
 * Asks the user to delete a track's media file through MediaStore.
 * <p>
 * Locates the file via {@link ContentResolver#query} using the file path,
 * then creates a delete request via {@link MediaStore#createDeleteRequest}
 * on API 30+. The resulting {@link android.content.IntentSender} is launched
 * through {@code permissionLauncher} to prompt the user for consent.
 *
 * @see TracksFragment
 */
class DeleteMediaFileAction
constructor(
    val tracksFragment: TracksFragment,
    val track: TracksInfo,
    val position: Int
): Function1<Activity, Unit> {

    override fun invoke(activity: Activity): Unit {

        var intentSender: IntentSender?

        tracksFragment.selectedTrack = track
        // Track and position are stored before any check, so they are set even when the file is
        // missing or no prompt is shown.
        tracksFragment.pendingIndex = position
        val file = File(track.songPath)

        // Nothing is queried or prompted when the file no longer exists on disk.
        if (file.exists()) {
            val mediaContentResolver: ContentResolver = activity.contentResolver
            val absoluteMediaPath: String = file.absolutePath


            // Query for the ID of the media matching the file path.
            val mediaSelection: String = MediaStore.Audio.Media.DATA + "=?"
            // The path is passed as a selection argument rather than concatenated, so quotes in
            // file names cannot break the query.
            val mediaSelectionArgs = arrayOf(absoluteMediaPath)
            val cursor: Cursor?  = mediaContentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA),
                mediaSelection,
                mediaSelectionArgs, null
            )


            // If the media is found in the database, delete item.

            if (cursor != null) {

                // Every matching row gets its own delete request, so several rows with the same
                // path prompt several times.
                while (cursor.moveToNext()) {

                    // The row ID is read as text and parsed to Long before it is appended to the
                    // audio collection URI.
                    val id: Long = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID)).toLong()

                    try {

                        // For Scoped Storage on API 30 (R) launch permission prompt to delete the file
                        // using Content Resolver

                        val mediaContentUri: Uri = ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)

                        val uriSet: MutableList<Uri> = ArrayList()

                        uriSet.add(mediaContentUri)

                        // createDeleteRequest exists only from API 30 (R). Below that no sender is
                        // built and nothing is launched.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)  {

                            val pendingIntent: PendingIntent = MediaStore.createDeleteRequest(mediaContentResolver, uriSet)
                            intentSender = pendingIntent.intentSender

                        } else {
                            intentSender = null
                        }

                        // Ask the user to confirm the deletion

                        if ( intentSender != null ) {

                            // The system dialog asks the user to confirm. Its result comes back
                            // through the fragment's permissionLauncher.
                            tracksFragment.permissionLauncher.launch(IntentSenderRequest.Builder(intentSender).build(),null)

                        }


                    } catch (securityException: SecurityException) {

                        // Only a recoverable exception on API 29+ is not rethrown
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                            // Before API 29 (Q), every SecurityException propagates.
                            throw securityException

                        }

                        // Only a RecoverableSecurityException carries a user action; any other
                        // SecurityException is rethrown.
                        val recoverableException = securityException as? RecoverableSecurityException
                            ?: throw securityException

                        intentSender = recoverableException.userAction.actionIntent.intentSender

                    }


                }
                cursor.close()

            }


        }


    }

}
