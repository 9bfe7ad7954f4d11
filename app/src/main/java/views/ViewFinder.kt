/*
 * A static wrapper so binding code can look up a child view by id; the result is null when no
 * child has that id.
 */
package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * ViewBindings.findChildViewById under the name TracksRowBinding calls it by.
 */
object ViewFinder {
    @JvmStatic fun findChild(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
