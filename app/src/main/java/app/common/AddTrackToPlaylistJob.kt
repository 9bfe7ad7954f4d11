/*
 * Checks a playlist name typed into a dialog and, when it is neither a reserved list name nor an
 * existing playlist, creates the playlist, adds the given track and closes the dialog.
 * AddTrackToPlaylistJob holds the dialog's inputs so it can be handed over as a suspend lambda
 * that receives a CoroutineScope. Both rejecting branches show the same toast and leave the dialog
 * open so the user can type again.
 */
package app.common

import kotlinx.coroutines.CoroutineScope
import android.app.Dialog
import android.content.Context
import android.widget.EditText
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * addTrackToPlaylistJob as the coroutine DialogActionClickListener launches.
 */
class AddTrackToPlaylistJob(
    private val etPlaylistName: EditText,
    private val helper: AlertDialogs,
    private val trackInfo: TracksInfo?,
    private val context: Context,
    private val dialog: Dialog,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the call only forwards the captured fields.
     */
    override suspend fun invoke(scope: CoroutineScope) = addTrackToPlaylistJob(etPlaylistName, helper, trackInfo, context, dialog)
}

suspend fun addTrackToPlaylistJob(
    etPlaylistName: EditText,
    helper: AlertDialogs,
    trackInfo: TracksInfo?,
    context: Context,
    dialog: Dialog,
) {
    // Both sides are lowercased, so "most played" and "MOST PLAYED" are refused alike.
    if (etPlaylistName.text.toString().lowercase() == EnumsMediaPlayer.RECENTLY_ADDED.value.lowercase() ||
        etPlaylistName.text.toString().lowercase() == EnumsMediaPlayer.MOST_PLAYED.value.lowercase() ||
        etPlaylistName.text.toString().lowercase() == EnumsMediaPlayer.RECENTLY_PLAYED.value.lowercase()
    ) {
        showToast(
            context,
            context.resources.getString(R.string.playlistAlreadyAvailable)
        )
    } else if (!helper.appRepository.playlistExists(etPlaylistName.text.toString())) {
        helper.appRepository.createPlaylist(etPlaylistName.text.toString())
        // trackInfo must be non-null on this path; the !! throws after createPlaylist has already
        // run.
        helper.appRepository.addTrackToPlaylist(etPlaylistName.text.toString(), trackInfo!!)
        showToast(
            context,
            context.resources.getString(R.string.addedToPlaylist)
        )
        // The dialog is dismissed only on this successful path.
        dialog.dismiss()
    } else {
        showToast(
            context,
            context.resources.getString(R.string.playlistAlreadyAvailable)
        )
    }
}
