package app.ui

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.DismissClickListener
import app.common.NameEntryClickListener
import androidx.core.content.ContextCompat
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Builds the rename dialog from the alert_home layout, tinted by the status bar preference. The
 * message views are hidden, but the first one still holds the current name and goes to the
 * positive-button listener with the edit field, dialog and preferences. The field is prefilled
 * with the current name and the cursor is placed at its end. A null playlist name makes the !!
 * throw before the dialog is shown. The dialog can be cancelled, and the negative button dismisses
 * it.
 */
class RenamePlaylistDialog(owner: PlayListFragment, playListInfo: PlayListInfo) :
    (Activity) -> Unit by owner.renamePlaylistDialog(playListInfo)

internal fun PlayListFragment.renamePlaylistDialog(playListInfo: PlayListInfo): (Activity) -> Unit = {
    val alertDialogs = dialogs
    val context = it
    val title = getString(R.string.rename)
    val currentName = playListInfo.playlistName
    val statusColor= settingsViewModel.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value)

    val renameDialog = Dialog(context)
    renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    renameDialog.setCancelable(true)
    renameDialog.setContentView(R.layout.alert_home)
    val mainLayout = renameDialog.findViewById(R.id.mainLayout) as RelativeLayout
        val alertTitle = renameDialog.findViewById(androidx.appcompat.R.id.title) as TextView
        val alertMessage = renameDialog.findViewById(R.id.text1) as TextView
        val alertMessage2 = renameDialog.findViewById(androidx.appcompat.R.id.text2) as TextView
        val textTypeFile = renameDialog.findViewById(R.id.editText) as EditText
        val btnAlertNegativeButton = renameDialog.findViewById(R.id.btn1) as TextView
        val btnAlertPositiveButton = renameDialog.findViewById(R.id.btn2) as TextView

        // Set message and title
        val colorsPack = ContextCompat.getColorStateList(context, statusColor)


        mainLayout.setBackgroundResource(R.drawable.square_blue_rnd_crnr)
        renameDialog.window!!.setBackgroundDrawableResource(R.drawable.square_blue_rnd_crnr)
        mainLayout.backgroundTintList = colorsPack
        alertTitle.text = title
        alertMessage.text = currentName
        alertMessage.visibility = View.GONE
        alertMessage2.visibility = View.GONE
        textTypeFile.setText(currentName, TextView.BufferType.EDITABLE)
        textTypeFile.setSelection(currentName!!.length)
        btnAlertNegativeButton.text = context.resources.getString(R.string.cancel)
        btnAlertPositiveButton.text = context.resources.getString(R.string.done)

        mainLayout.setBackgroundResource(R.drawable.square_blue_rnd_crnr)
        renameDialog.window!!.setBackgroundDrawableResource(R.drawable.square_blue_rnd_crnr)

        // Set buttons click listeners
        btnAlertPositiveButton.setOnClickListener(
            NameEntryClickListener(
                textTypeFile,
                alertMessage,
                renameDialog,
                context,
                alertDialogs,
                currentName
            )
        )
        btnAlertNegativeButton.setOnClickListener(DismissClickListener(renameDialog, 3))
        renameDialog.show()
}
