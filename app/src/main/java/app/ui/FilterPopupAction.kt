package app.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.callbacks.NoOpDismissListener
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Sets up and displays the tracks filter popup window.
 * <p>
 * Creates a {@link PopupWindow} with three options: Name, Date, and Size.
 * Each option is wired to a {@link PopupMenuClickListener} with its index.
 * The popup is shown below the anchor view with a background tint taken
 * from the status bar preference.
 *
 * @see PopupMenuClickListener
 * @see FavouritesFragment
 */
class FilterPopupAction
constructor(
    val favouritesFragment: FavouritesFragment,
    val anchor: View
): Function1<Activity, Unit> {

    // A fresh layout and popup are built on every call, and no state is kept between calls.
    override fun invoke(activity: Activity): Unit {


        /**
         * Inflate the layout file defined as popup menu.
         */
        val popupView: View = LayoutInflater.from(activity).inflate(
            R.layout.tracks_filters, null)

        // The result is assigned to a non-null TextView, so a layout without R.id.name throws
        // here.
        val nameOption: TextView = popupView.findViewById<TextView>(
            R.id.name)

        val dateOption = popupView.findViewById<TextView>(R.id.date)

        val sizeOption = popupView.findViewById<TextView>(R.id.size)

        val mainLayout: LinearLayout = popupView.findViewById(R.id.parentLayout)

        // The stored preference value is used directly as a color resource ID, so it must hold a
        // valid color resource.
        mainLayout.backgroundTintList = ContextCompat.getColorStateList(activity,

            favouritesFragment.mediaPrefs.getStatusColor(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value)
        )


        /**
         * Creating a popup menu and supply inflated layout,
         * width and height as arguments.
         */
        val popWindow = PopupWindow(
            popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        /**
         * Set background drawable to popup window.
         */
        popWindow.setBackgroundDrawable(

            BitmapDrawable(favouritesFragment.resources,
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))


        /**
         * Dismiss the popup when touched outside.
         */
        popWindow.isOutsideTouchable = true


        /**
         * Register a listener called when the popup window is dismissed.
         */
        popWindow.setOnDismissListener(NoOpDismissListener.noOpSecondary)


        /**
         * Let the pop up shows under the clicked button.
         */

        popWindow.showAsDropDown(anchor)


        /**
         * Attach the popup a listener for menu item click's.
         */
        nameOption.setOnClickListener(PopupMenuClickListener(popWindow,


            favouritesFragment, activity, 0))

        // Option indices follow the layout order: 0 name, 1 date, 2 size. Each listener also
        // receives the popup that shows it.
        dateOption.setOnClickListener(PopupMenuClickListener(popWindow,


            favouritesFragment, activity, 1))

        // Index 2 selects size and must match the index PopupMenuClickListener expects.
        sizeOption.setOnClickListener(PopupMenuClickListener(popWindow,


            favouritesFragment, activity, 2))

    }

}
