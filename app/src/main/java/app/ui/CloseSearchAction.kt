/*
 * Builds an action that collapses the search view and hides the soft keyboard from the given
 * view's window. After 250 ms it runs a DelayedTaskRunnable for this fragment on the main looper.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager

internal fun SearchFragment.closeSearchAction(view: View): (Activity) -> Unit = { _ ->
    binding.searchView.isIconified = true

    // Hide the keyboard
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
    // Post a delayed task
    Handler(Looper.getMainLooper()).postDelayed({
        DelayedTaskRunnable(this, 1).run()
    }, 250)
}
