/*
 * Fragment extension for the host's action bar; call it while attached, since a detached fragment
 * has no activity and nothing changes.
 */
package app.common

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Titles the host activity's action bar for the screen shown and shows or hides its up arrow.
 * Hosts without an action bar are left as they are.
 */
fun Fragment.setToolbar(title: String, showBack: Boolean) {
    (activity as? AppCompatActivity)?.supportActionBar?.let {
        it.title = title
        it.setDisplayHomeAsUpEnabled(showBack)
    }
}
