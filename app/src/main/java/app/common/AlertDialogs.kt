/*
 * Builds and shows three custom dialogs on an Android Dialog: a multi-purpose prompt whose views
 * are shown, hidden and labelled by a type string, a read-only track details sheet, and a sleep
 * timer picker. Each method inflates its layout, looks views up by id, applies the rounded
 * background tinted with the caller's color resource, fills the views, attaches click listeners
 * and calls show last. The rename case stores the file extension in the shared extension field
 * before the confirm listener, which receives this instance, is created.
 */
package app.common

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.repository.AppRepository
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import java.text.DecimalFormat

/**
 * appRepository is public so that code holding this instance, such as createPlaylistJob, reaches
 * the repository through it.
 */
class AlertDialogs(
    val appRepository: AppRepository
) {

    /**
     * Holds the text from the last dot of the most recent rename dialog's name, or an empty string
     * when that name has no dot; only RENAMING_TRACK overwrites it, so other types leave the
     * previous value in place.
     */
    @JvmField
    var extension = String()

    /**
     * type picks the branch that configures the views; a type matching no branch leaves every view
     * as the layout declares it but still wires both buttons. bgColor is a color resource id,
     * since it goes through ContextCompat.getColorStateList. tracksInfo, pathUri and callback are
     * only forwarded to the confirm listener.
     */
    fun showAlertDialog(
        type: String,
        title: String?,
        text1: String?,
        text2: String?,
        hint: String?,
        context: Context,
        tracksInfo: TracksInfo?,
        pathUri: String?,
        bgColor : Int,
        callback: ((TracksInfo) -> Unit)?
    ) {

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.alert_home)

        val mainLayout = dialog.findViewById<View>(R.id.mainLayout) as RelativeLayout
        val titleTV = dialog.findViewById<View>(R.id.title) as TextView
        val text1TV = dialog.findViewById<View>(R.id.text1) as TextView
        val text2TV = dialog.findViewById<View>(R.id.text2) as TextView
        val editText = dialog.findViewById<View>(R.id.editText) as EditText
        val leftBTN = dialog.findViewById<View>(R.id.btn1) as TextView
        val rightBTN = dialog.findViewById<View>(R.id.btn2) as TextView

        mainLayout.setBackgroundResource(R.drawable.square_blue_rnd_crnr)
        // Setting the window background as well replaces the window's default background behind
        // the rounded layout.
        dialog.window!!.setBackgroundDrawableResource(R.drawable.square_blue_rnd_crnr)
        mainLayout.backgroundTintList = ContextCompat.getColorStateList(context, bgColor)

        // Both playlist-creation types configure the same views: only the title, the hinted input
        // and a Create button stay visible.
        if (type == EnumsMediaPlayer.CREATING_PLAYLIST.value) {
            text1TV.visibility = View.GONE
            text2TV.visibility = View.GONE
            leftBTN.visibility = View.GONE

            titleTV.text = title
            editText.hint = hint

            rightBTN.text = context.resources.getString(R.string.create)

        } else if (type == EnumsMediaPlayer.REQUESTING_RING_PERMISSION.value) {
            editText.visibility = View.GONE

            text1TV.text = text1
            text2TV.text = text2
            titleTV.text = title

            leftBTN.text = context.resources.getString(R.string.cancel)
            rightBTN.text = context.resources.getString(R.string.allow)

        } else if (type == EnumsMediaPlayer.RENAMING_TRACK.value) {

            // RENAMING_TRACK needs a non-null text1, because the extension step asserts it. For
            // "song.mp3" the last dot is at index 4, so extension becomes ".mp3" and the editor
            // gets "song" with the cursor at its end.
            titleTV.text = title
            text1TV.text = text1
            text2TV.visibility = View.GONE

            // names without a dot have no extension
            extension = text1?.substring(text1.lastIndexOf(".").takeIf { it >= 0 } ?: text1.length)!!

            // The base name is split off only when a dot appears after the first character; a name
            // such as "readme", or one whose only dot is at index 0, goes into the editor whole
            // with the cursor at the end.
            if (text1.indexOf(".") > 0) {
                editText.setText(
                    text1.substring(0, text1.lastIndexOf(".")),
                    TextView.BufferType.EDITABLE
                )
                editText.setSelection(text1.substring(0, text1.lastIndexOf(".")).length)
            } else {
                editText.setText(text1, TextView.BufferType.EDITABLE)
                editText.setSelection(text1.length)

            }

            leftBTN.text = context.resources.getString(R.string.cancel)
            rightBTN.text = context.resources.getString(R.string.done)

        } else if (type == EnumsMediaPlayer.DELETING_TRACK.value) {

            titleTV.text = title
            text1TV.text = text1
            text2TV.visibility = View.GONE
            editText.visibility = View.GONE

            leftBTN.text = context.resources.getString(R.string.cancel)
            rightBTN.text = context.resources.getString(R.string.done)

        } else if (type == EnumsMediaPlayer.CREATING_PLAYLIST_FOR_MULTIPLE_TRACKS.value) {
            text1TV.visibility = View.GONE
            text2TV.visibility = View.GONE
            leftBTN.visibility = View.GONE

            titleTV.text = title
            editText.hint = hint

            rightBTN.text = context.resources.getString(R.string.create)

        }
        // The confirm listener receives every input plus this instance, which carries extension
        // and appRepository; the left button only dismisses.
        rightBTN.setOnClickListener(
            DialogActionClickListener(
                type,
                editText,
                context,
                dialog,
                text1TV,
                tracksInfo,
                this,
                callback,
                pathUri
            )
        )

        leftBTN.setOnClickListener(DismissClickListener(dialog, 0))

        dialog.show()
    }

    /**
     * context must be non-null: with null, dialog is null and the first non-nullable cast throws.
     */
    @SuppressLint("SetTextI18n")
    fun showTrackDetailsDialog(
        title: String?,
        tracksInfo: TracksInfo,
        context: Context?,
        bgColor: Int,
    ) {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setContentView(R.layout.track_details)

        val mainLayout = dialog?.findViewById<View>(R.id.mainLayout) as RelativeLayout
        val titleTV = dialog?.findViewById<View>(R.id.title) as TextView
        val text1 = dialog?.findViewById<View>(R.id.text1) as TextView
        val text2 = dialog?.findViewById<View>(R.id.text2) as TextView
        val text3 = dialog?.findViewById<View>(R.id.text3) as TextView
        val text4 = dialog?.findViewById<View>(R.id.text4) as TextView
        val text5 = dialog?.findViewById<View>(R.id.text5) as TextView
        val leftBTN = dialog?.findViewById<View>(R.id.btn1) as TextView
        val rightBTN = dialog?.findViewById<View>(R.id.btn2) as TextView

        mainLayout.setBackgroundResource(R.drawable.square_blue_rnd_crnr)
        dialog?.window!!.setBackgroundDrawableResource(R.drawable.square_blue_rnd_crnr)
        mainLayout.backgroundTintList = ContextCompat.getColorStateList(context!!, bgColor)


        // Integer division truncates to whole kilobytes before the float step, then "#.##" keeps
        // at most two decimals: a songSize of 3500000 gives 3417, then 3417 / 1024 = 3.3369, shown
        // as "3.34".
        val size = tracksInfo.songSize.toInt() / 1024
        val sizeFloat = size.toFloat()
        val sizeText = DecimalFormat("#.##").format(sizeFloat / 1024)


        titleTV.text = title
        text1.text = tracksInfo.songTitle
        text2.text = tracksInfo.songAlbum
        text3.text = tracksInfo.songArtist
        text4.text = "$sizeText ${context.resources.getString(R.string.mbs)}"
        text5.text = tracksInfo.songPath


        leftBTN.text = context.resources.getString(R.string.cancel)
        rightBTN.text = context.resources.getString(R.string.edit)



        leftBTN.setOnClickListener(DismissClickListener(dialog, 2))
        rightBTN.setOnClickListener(TrackActionClickListener(context, tracksInfo, dialog))


        dialog?.show()
    }

    /**
     * Back presses and outside touches do not close this dialog. The preset matching the current
     * SleepTimerHolder.sleepTimer value starts checked.
     */
    fun showSleepTimerDialog(
        context: Context?,
        callback: ((millis: Long) -> Unit)?
    ) {

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.sleep_timer_dialog)

        val turnOffTheSleepTimer = dialog.findViewById<View>(R.id.turnOffTheSleepTimer) as RadioButton
        val tenMinutes = dialog.findViewById<View>(R.id.tenMinutes) as RadioButton
        val twentyMinutes = dialog.findViewById<View>(R.id.twentyMinutes) as RadioButton
        val thirtyMinutes = dialog.findViewById<View>(R.id.thirtyMinutes) as RadioButton
        val fourtyMinutes = dialog.findViewById<View>(R.id.fourtyMinutes) as RadioButton
        val sixtyMinutes = dialog.findViewById<View>(R.id.sixtyMinutes) as RadioButton
        val otherMinutes = dialog.findViewById<View>(R.id.otherMinutes) as RadioButton

        val customView = dialog.findViewById<View>(R.id.customView) as ConstraintLayout
        val cancel = dialog.findViewById<View>(R.id.cancel) as TextView
        val applyBTN = dialog.findViewById<View>(R.id.applyBtn) as TextView
        val customTimerET = dialog.findViewById<View>(R.id.customTimerEditText) as EditText

        // Only an exact match with a preset value checks its button; any other value checks
        // otherMinutes. Every branch hides the custom entry area, so it starts hidden whatever is
        // selected.
        when (SleepTimerHolder.sleepTimer) {

            0 -> {
                turnOffTheSleepTimer.isChecked = true
                customView.visibility = View.GONE
            }

            600000 -> {
                tenMinutes.isChecked = true
                customView.visibility = View.GONE
            }

            1200000 -> {
                twentyMinutes.isChecked = true
                customView.visibility = View.GONE
            }

            1800000 -> {
                thirtyMinutes.isChecked = true
                customView.visibility = View.GONE
            }

            2400000 -> {
                fourtyMinutes.isChecked = true
                customView.visibility = View.GONE
            }

            3600000 -> {
                sixtyMinutes.isChecked = true
                customView.visibility = View.GONE
            }

            else -> {
                otherMinutes.isChecked = true
                customView.visibility = View.GONE
            }
        }


        // Each preset passes its index, 0 to 5 in display order, to SleepTimerClickListener along
        // with the callback, the custom area and the dialog.
        turnOffTheSleepTimer.setOnClickListener(
            SleepTimerClickListener(
                callback,
                customView,
                dialog,
                0
            )
        )
        tenMinutes.setOnClickListener(
            SleepTimerClickListener(
                callback,
                customView,
                dialog,
                1
            )
        )
        twentyMinutes.setOnClickListener(
            SleepTimerClickListener(
                callback,
                customView,
                dialog,
                2
            )
        )
        thirtyMinutes.setOnClickListener(
            SleepTimerClickListener(
                callback,
                customView,
                dialog,
                3
            )
        )
        fourtyMinutes.setOnClickListener(
            SleepTimerClickListener(
                callback,
                customView,
                dialog,
                4
            )
        )
        sixtyMinutes.setOnClickListener(
            SleepTimerClickListener(
                callback,
                customView,
                dialog,
                5
            )
        )

        // otherMinutes gets the custom area and the Apply button, while Apply gets the input
        // field, context, callback and dialog, so the custom duration goes through these two
        // listeners. context is asserted non-null here.
        otherMinutes.setOnClickListener(FavouriteClickListener(customView, applyBTN))
        applyBTN.setOnClickListener(CreatePlaylistClickListener(customTimerET, context!!, callback, dialog))
        cancel.setOnClickListener(DismissClickListener(dialog, 1))


        dialog.show()
    }

}
