/*
 * Helpers on `HomeScreen` and `RecyclerView` that look up fragments by their tags and read row
 * titles. The `HomeScreen` properties query the support fragment manager on every access, so they
 * always reflect the current fragment state. `music` throws if its tag is missing or holds another
 * type, while `opened` is null when nothing is shown over the tabs.
 */
package search

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.HomeFragment
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import testutil.row

/** Shared steps of the search, queue and track-select tests. */

val HomeScreen.music: HomeFragment
    get() = supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.MUSIC_FRAGMENT.value) as HomeFragment

/** The screen shown over the tabs (search, queue, track picker), if any. */
val HomeScreen.opened: Fragment? get() = supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value)

/** Lays the list out on a phone-sized area. */
fun RecyclerView.layOut() {
    // Exact specs of 1080 by 4000 px give the list a fixed size without a window, so its rows get
    // views and positions.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
}

/** The title line of each row shown. */
fun RecyclerView.titles(): List<String> =
    (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.trackTitle).text.toString() }
