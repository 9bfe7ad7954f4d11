/*
 * Builds the row options popup for the favourites list each time it is invoked with the host
 * activity. It inflates tracks_rows_options, tints it with the stored status bar colour, shows it
 * under the anchor, moves it up when the anchor sits low in the window, and then wires each row to
 * a listener. Every listener gets the same PopupWindow, so whichever row is tapped can dismiss it.
 * The codes passed to FavouritePopupClickListener and PopupItemClickListener pick the action
 * inside those classes.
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
import androidx.core.content.ContextCompat
import app.callbacks.PopupDismissListener
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Options popup for a favourite track shown at anchor; position is handed on to the listeners that
 * act on a row.
 */
class FavouriteOptionsPopup(
    private val fragment: FavouritesFragment,
    private val anchor: View,
    private val track: TracksInfo,
    val position: Int
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val inflater = LayoutInflater.from(activity)

        // Inflated with a null parent because the PopupWindow hosts the view.
        val viewGroup = inflater.inflate(
            R.layout.tracks_rows_options,
            null
        )
        // dropdown item

        val addToView = viewGroup.findViewById<TextView>(R.id.addTo)
        val setAsView = viewGroup.findViewById<TextView>(R.id.setAs)
        val rename = viewGroup.findViewById<TextView>(R.id.rename)
        val share = viewGroup.findViewById<TextView>(R.id.share)
        val delete = viewGroup.findViewById<TextView>(R.id.delete)
        val info = viewGroup.findViewById<TextView>(R.id.info)

        val removeFromFavourite = viewGroup.findViewById<TextView>(R.id.removeFromFavourite)
        val parentLayout = viewGroup.findViewById<LinearLayout>(R.id.parentLayout)

        // The stored preference is read as a color resource id for the popup tint.
        parentLayout.backgroundTintList = ContextCompat.getColorStateList(
            activity,
            fragment.mediaPrefs.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value)
        )

        removeFromFavourite.visibility = View.VISIBLE

        // PopupWindow instance creation
        val popupWindow: PopupWindow = PopupWindow(
            viewGroup,
            ActivityUtils.dpToPx(activity, 180f),
            ActivityUtils.dpToPx(activity, 250f)
        )

        // Transparent 1x1 bitmap as the popup background
        popupWindow.setBackgroundDrawable(
            BitmapDrawable(
                fragment.resources,
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888),
            )
        )

        // Touch outside popup to dismiss window
        popupWindow.isOutsideTouchable = true


        // showing popup at the anchor view as a drop down
        popupWindow.showAsDropDown(anchor)

        popupWindow.setOnDismissListener(PopupDismissListener.idleDismiss)

        // for setting position of the drop down
        val location = IntArray(2)
        // location receives the anchor's top-left corner in window pixels; only the y value is
        // used below.
        anchor.getLocationInWindow(location)
        // location values now contain [x, y] in pixels
        val yPos = location[1]
        println("Position Y:$yPos")

        val displayMetrics = activity.resources?.displayMetrics
        // The !! throws if resources is null.
        val screenHeight = displayMetrics?.heightPixels!!
        // Anchors below two thirds of the screen height open the popup 320 px higher; on a 2400 px
        // screen the limit is 1600.
        val Height: Int = ((screenHeight * 2) / 3)
        println("Height:$Height")
        // An anchor at y 1700 on a 2400 px screen is past the 1600 limit and is moved; one at 1500
        // keeps the plain drop-down.
        if (yPos > Height) {
            // update re-anchors the popup, already showing, 320 px above the drop-down spot; the
            // two -1 arguments keep its current width and height.
            popupWindow.update(anchor, 0, -320, -1, -1)
        } else {
            popupWindow.showAsDropDown(anchor, 0, 0)
        }

        // FavouritePopupClickListener codes here: 0 for addTo, 1 for removeFromFavourite, 2 for
        // share.
        addToView.setOnClickListener(
            FavouritePopupClickListener(
                popupWindow, fragment, track, 0
            )
        )

        // Code 1 dismisses the popup and removes the favourite on an IO coroutine through
        // RemoveFavouriteCoroutine.
        removeFromFavourite.setOnClickListener(
            FavouritePopupClickListener(
                popupWindow, fragment, track, 1
            )
        )


        // Set as goes to TrackOptionsClickListener, the only listener here that also receives the
        // activity.
        setAsView.setOnClickListener(
            TrackOptionsClickListener(
                popupWindow, activity, track, position, fragment
            )
        )

        // PopupItemClickListener codes here: 0 for rename, 1 for delete, 2 for info.
        rename.setOnClickListener(
            PopupItemClickListener(
                popupWindow, fragment, track, position,
                0
            )
        )


        // Code 2 reaches FavouritePopupClickListener's default branch, which dismisses the popup
        // and runs ShareTrackAction on the host activity.
        share.setOnClickListener(
            FavouritePopupClickListener(
                popupWindow, fragment, track, 2
            )
        )
        delete.setOnClickListener(
            PopupItemClickListener(
                popupWindow, fragment, track, position, 1
            )
        )

        info.setOnClickListener(
            PopupItemClickListener(
                popupWindow, fragment, track, position,
                2
            )
        )

    }
}
