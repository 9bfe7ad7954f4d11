/*
 * Creates a playlist from the name typed into a dialog and fills it with the tracks the repository
 * returns for pathUri. CreatePlaylistJob wraps the function as a suspend function type taking a
 * CoroutineScope; createPlaylistJob checks the name, requests the tracks, writes them on
 * Dispatchers.IO and dismisses the dialog.
 */
package app.common

import kotlinx.coroutines.Dispatchers
import android.app.Dialog
import android.content.Context
import android.widget.EditText
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import java.util.Locale

/**
 * createPlaylistJob as the coroutine DialogActionClickListener launches.
 */
class CreatePlaylistJob(
    private val nameET: EditText,
    private val alertDialogs: AlertDialogs,
    private val pathUri: String?,
    private val dialog: Dialog,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the plain function runs directly in whichever coroutine
     * invokes this.
     */
    override suspend fun invoke(scope: CoroutineScope) = createPlaylistJob(nameET, alertDialogs, pathUri, dialog, context)
}

fun createPlaylistJob(nameET : EditText, alertDialogs: AlertDialogs, pathUri: String?, dialog: Dialog, context: Context) {

    // The three reserved names are rejected regardless of case through Locale.ROOT lowercasing,
    // while the existence check gets the raw text; any rejection keeps the dialog open.
    if (nameET.text.toString().toLowerCase(Locale.ROOT) != EnumsMediaPlayer.RECENTLY_ADDED.value.toLowerCase(Locale.ROOT)
        &&
        nameET.text.toString().toLowerCase(Locale.ROOT) != EnumsMediaPlayer.MOST_PLAYED.value.toLowerCase(Locale.ROOT)
        &&
        nameET.text.toString().toLowerCase(Locale.ROOT) != EnumsMediaPlayer.RECENTLY_PLAYED.value.toLowerCase(Locale.ROOT)
        && !alertDialogs.appRepository.playlistExists(nameET.text.toString())){

        // pathUri must be non-null here.
        alertDialogs.appRepository.getOldTracksInAlbum(pathUri!!) { paths ->

            CoroutineScope(Dispatchers.IO).launch {

                alertDialogs.appRepository.createPlaylist(nameET.text.toString())

                paths.forEach { tracksInfo ->

                    alertDialogs.appRepository.addTrackToPlaylist(nameET.text.toString(), tracksInfo)
                }
            }

            // This toast follows the launch, not the inserts, so it can appear before the playlist
            // rows are written.
            showToast(context, context.resources.getString(R.string.addedToPlaylist))
        }


        dialog.dismiss()
    }else{

        showToast(context, context.resources.getString(R.string.playlistAlreadyAvailable))
    }
}
