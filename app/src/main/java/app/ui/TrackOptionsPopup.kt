/*
 * Shows the per-track options menu for TracksFragment as a PopupWindow anchored to the tapped row.
 * The options layout is inflated and tinted with the saved status-bar colour, and the window is
 * sized to 180 by 225 dp. It opens below the anchor, or shifted up when the anchor sits in the
 * lower third of the screen. Each of the six options gets a click listener that holds the popup
 * and the track. An integer separates options that share a listener class.
 */
package app.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.callbacks.NoOpDismissListener
import androidx.core.content.ContextCompat
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class TrackOptionsPopup(
    private val owner: TracksFragment,
    private val anchorView: View,
    private val tracksInfo: TracksInfo,
    private val position: Int
) : (Activity) -> Unit {
    override fun invoke(context: Activity) {
        val inflater = LayoutInflater.from(context)
        // A null parent is used because the PopupWindow provides the window; layout params on the
        // root are therefore ignored.
        val popUpView: View = inflater.inflate(R.layout.tracks_rows_options, null)
        val addTo = popUpView.findViewById<TextView>(R.id.addTo)
        val setAs = popUpView.findViewById<TextView>(R.id.setAs)
        val rename = popUpView.findViewById<TextView>(R.id.rename)
        val share = popUpView.findViewById<TextView>(R.id.share)
        val delete = popUpView.findViewById<TextView>(R.id.delete)
        val info = popUpView.findViewById<TextView>(R.id.info)

        val parentLayout: LinearLayout = popUpView.findViewById(R.id.parentLayout)

        // getStatusColor supplies a colour resource id, stored under STATUS_BAR_PREFERENCE, from
        // which the tint list is resolved.
        parentLayout.setBackgroundTintList(
            ContextCompat.getColorStateList(
                context,
                owner.settingsPreferences.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value)
            )
        )

        val width = ActivityUtils.dpToPx(context, 180f)
        val height = ActivityUtils.dpToPx(context, 225f)

        val popupWindow = PopupWindow(
            popUpView,
            width, height
        )
        // A non-null background, a 1x1 bitmap that starts fully transparent, lets outside touches
        // dismiss the popup on platform versions that need a background for that.
        popupWindow.setBackgroundDrawable(
            BitmapDrawable(
                owner
                    .resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            )
        )
        popupWindow.isOutsideTouchable = true

        popupWindow.setOnDismissListener(NoOpDismissListener.noOpTertiary)
        val location = IntArray(2)
        // location[1] is the row's top edge in window coordinates, compared below against two
        // thirds of the display height.
        anchorView.getLocationInWindow(location)
        val y = location[1]
        println("Position Y:$y")
        println("Height:" + context.resources?.displayMetrics?.heightPixels!! * 2 / 3)

        // Anchors in the lower third of the screen open the popup above the row
        if (y > (context.resources?.displayMetrics?.heightPixels!! * 2 / 3)) {
            // The offset is in raw pixels, not dp. On a 2400 px display the threshold is 1600, so
            // a row at y 1700 opens the popup 320 px higher.
            popupWindow.showAsDropDown(anchorView, 0, -320)
        } else {
            popupWindow.showAsDropDown(anchorView, 0, 0)
        }

        // Listeners are attached after the popup is shown. Only setAs also receives the activity,
        // and rename, delete and info also receive the row position.
        addTo.setOnClickListener(TrackPopupClickListener(popupWindow, owner, tracksInfo, 0))
        setAs.setOnClickListener(TrackOptionsClickListener(popupWindow, context, tracksInfo, position, owner))
        rename.setOnClickListener(TrackMenuClickListener(popupWindow, owner, tracksInfo, position, 0))
        share.setOnClickListener(TrackPopupClickListener(popupWindow, owner, tracksInfo, 1))
        delete.setOnClickListener(TrackMenuClickListener(popupWindow, owner, tracksInfo, position, 1))
        info.setOnClickListener(TrackMenuClickListener(popupWindow, owner, tracksInfo, position, 2))
    }
}
