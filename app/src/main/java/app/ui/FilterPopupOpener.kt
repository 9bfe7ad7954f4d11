/*
 * Shows a filter dropdown under the anchor view. It inflates tracks_filters and tints it with the
 * saved status-bar color, then wraps it in a PopupWindow that dismisses on outside touch. The
 * name, date and size entries are bound to PopupContextClickListener with indices 0, 1 and 2. Each
 * of these listeners receives the popup window, the fragment and the activity.
 */
package app.ui

import androidx.core.content.ContextCompat
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class FilterPopupOpener(
    private val owner: TracksFragment,
    private val anchor: View
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // With a null root, the layout's root params are not applied, and the popup's WRAP_CONTENT
        // sizes govern instead.
        val popupView = LayoutInflater.from(activity).inflate(R.layout.tracks_filters, null)
        val name = popupView.findViewById<TextView>(R.id.name)
        val date = popupView.findViewById<TextView>(R.id.date)
        val size = popupView.findViewById<TextView>(R.id.size)
        val parentLayout = popupView.findViewById<LinearLayout>(R.id.parentLayout)
        parentLayout.backgroundTintList = ContextCompat.getColorStateList(
            activity, owner.settingsPreferences.getStatusColor(
                EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value
            )
        )

        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A 1x1 bitmap background is set because PopupWindow on older platform versions only
        // reacts to outside touches when it has a background. This pairs with isOutsideTouchable.
        popupWindow.setBackgroundDrawable(
            BitmapDrawable(
                owner.resources,
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            )
        )
        popupWindow.isOutsideTouchable = true
        popupWindow.setOnDismissListener(PopupDismissListener.INSTANCE_1)
        popupWindow.showAsDropDown(anchor)

        // Listeners are bound after showing the popup. Both steps run in this one call on the UI
        // thread, so no tap can arrive in between.
        name.setOnClickListener(PopupContextClickListener( popupWindow, owner, activity,  0))
        date.setOnClickListener(PopupContextClickListener( popupWindow, owner, activity,  1))
        size.setOnClickListener(PopupContextClickListener( popupWindow, owner, activity, 2))
    }
}
