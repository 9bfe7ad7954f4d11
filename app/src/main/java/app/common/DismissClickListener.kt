/*
 * Holds the dialog it was built with, so one instance dismisses only that dialog.
 */
package app.common

import android.app.Dialog
import android.view.View

/**
 * Closes the dialog on click. kind only tells the buttons apart; every kind dismisses.
 */
class DismissClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
