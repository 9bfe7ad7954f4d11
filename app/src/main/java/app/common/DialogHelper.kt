/*
 * Wraps a caller's view in a title-less Dialog with a transparent background, sized to a fraction
 * of the screen width. The dialog and its host activity live in companion fields that every
 * instance shares. activity must be set before show, which returns null otherwise. dismiss closes
 * whichever dialog show last stored.
 */
package app.common

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window

class DialogHelper {
    companion object {
        @JvmField
        var instance: DialogHelper? = null
        var dialog: Dialog? = null
        @JvmField
        var activity: Activity? = null
    }

    fun dismiss() {
        if (dialog != null) {
            // Skipped when activity is null or finishing, so a dialog on a closing activity is
            // left untouched.
            if (activity != null && !activity!!.isFinishing) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }
        }
    }

    fun show(
        view: View?,
        cancelable: Boolean,
        widthFraction: Float
    ): DialogHelper? {
        if (activity != null) {
            dialog = Dialog(activity as Activity)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // view must be non-null, because the !! throws otherwise.
            dialog?.setContentView(view!!)
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            dialog?.setCancelable(cancelable)
            // Calculate the width to set as a fraction of the screen width
            val displayMetrics = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels
            // For example, a screen 1080 px wide with widthFraction 0.9 gives 972 px. The
            // setLayout below replaces the MATCH_PARENT width set earlier.
            val dialogWidth = (screenWidth * widthFraction).toInt()

            // Set the dialog window width
            dialog?.window
                ?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Returns the shared companion instance rather than this, so the result is null unless
            // instance was assigned.
            return instance
        }
        return null
    }
}
