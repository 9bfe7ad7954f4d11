/*
 * One listener class serves two dialogs, told apart by the constructor that built it: a non-null
 * fragment means the playlist dialog, otherwise the sleep-timer dialog.
 */
package app.common

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import app.binding.AlertHomeBinding
import app.ui.PlayListFragment
import app.ui.createPlaylist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The confirm button of two name/number dialogs: the playlists tab's "create playlist" dialog
 * creates the playlist typed in and opens the track picker for it; the sleep timer's custom time
 * hands the minutes typed in, as milliseconds, to the timer callback.
 */
class CreatePlaylistClickListener private constructor(
    private val editText: EditText,
    private val dialog: Dialog,
    private val context: Context,
    private val fragment: PlayListFragment?,
    private val sleepCallback: ((Long) -> Unit)?,
) : View.OnClickListener {

    constructor(dialogBinding: AlertHomeBinding, dialog: Dialog, context: Context, fragment: PlayListFragment) :
            this(dialogBinding.editText, dialog, context, fragment, null)

    constructor(customTimerET: EditText, context: Context, callback: ((Long) -> Unit)?, dialog: Dialog) :
            this(customTimerET, dialog, context, null, callback)

    override fun onClick(v: View?) {
        if (fragment != null) {
            dialog.dismiss()
            // createPlaylist runs in a new Main-dispatcher coroutine after the dialog is
            // dismissed, and that scope is not tied to any lifecycle.
            CoroutineScope(Dispatchers.Main).launch {
                fragment.createPlaylist(editText, context)
            }
        } else {
            // Non-numeric or empty input returns early and leaves the dialog open; for example,
            // "15" gives 15 * 60 * 1000 = 900000 ms.
            val minutes = editText.text.toString().toLongOrNull() ?: return
            // With a null callback the value is dropped, but the dialog still closes.
            sleepCallback?.invoke(minutes * 60 * 1000)
            dialog.dismiss()
        }
    }
}
