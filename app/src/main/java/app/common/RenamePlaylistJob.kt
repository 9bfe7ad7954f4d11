/*
 * Renames a playlist from a name-entry dialog. The new name is refused if it matches a reserved
 * list name in any casing or an existing playlist; otherwise the playlist and favourites records
 * are updated to the new name. RenamePlaylistJob captures the inputs as a suspend lambda whose
 * scope is unused. Unlike the add-track flow, a refused name also closes the dialog.
 */
package app.common

import kotlinx.coroutines.CoroutineScope
import android.app.Dialog
import android.content.Context
import android.widget.EditText
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * renamePlaylistJob as the coroutine NameEntryClickListener launches.
 */
class RenamePlaylistJob(
    private val etPlaylistName: EditText,
    private val helper: AlertDialogs,
    private val context: Context,
    private val dialog: Dialog,
    private val playlistName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = renamePlaylistJob(etPlaylistName, helper, context, dialog, playlistName)
}

suspend fun renamePlaylistJob(
    etPlaylistName: EditText,
    helper: AlertDialogs,
    context: Context,
    dialog: Dialog,
    playlistName: String,
) {
    // Because || short-circuits, the repository lookup runs only when none of the three reserved
    // names match.
    if (etPlaylistName.text.toString().lowercase() == EnumsMediaPlayer.RECENTLY_ADDED.value.lowercase() ||
        etPlaylistName.text.toString().lowercase() == EnumsMediaPlayer.MOST_PLAYED.value.lowercase() ||
        etPlaylistName.text.toString().lowercase() == EnumsMediaPlayer.RECENTLY_PLAYED.value.lowercase() ||
        helper.appRepository.playlistExists(etPlaylistName.text.toString())
    ) {
        showToast(context, context.resources.getString(R.string.playlistAlreadyAvailable))
        dialog.dismiss()
        // The early return keeps the database updates below from running for a refused name.
        return
    }

    // Both updates take the new name first and the old playlistName second, and they run one after
    // the other.
    helper.appRepository.dao.updatePlaylistNameInDB(etPlaylistName.text.toString(), playlistName)
    helper.appRepository.dao.updateFavPlaylistNameInDB(etPlaylistName.text.toString(), playlistName)
    showToast(context, context.resources.getString(R.string.playlistRenamed))
    dialog.dismiss()
}
