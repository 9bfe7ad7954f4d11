package search

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.repository.AppRepository
import app.ui.HomeFragment
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testutil.await
import testutil.idleMain
import java.time.Duration

/** Shared steps of the search, queue and track-select tests. */

fun repository(): AppRepository = GlobalContext.get().get()

/** The splash's scan: the device's songs into the library; returns them as the library holds them. */
fun scanLibrary(): List<TracksInfo> {
    await<Boolean> { repository().loadDeviceMusic(false, GlobalContext.get().get(), it) }
    return await { repository().getMusicFromDb(it) }
}

/** The home screen on the scanned library, showing pager tab [tab]. */
fun openHome(tab: Int = 1): HomeScreen {
    scanLibrary()
    val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
    idleMain()
    home.findViewById<ViewPager>(R.id.tabViewpager).currentItem = tab
    idleMain()
    return home
}

val HomeScreen.music: HomeFragment
    get() = supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.MUSIC_FRAGMENT.value) as HomeFragment

/** The screen shown over the tabs (search, queue, track picker), if any. */
val HomeScreen.opened: Fragment? get() = supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value)

/**
 * Lets the next tap through the app's one-second double-tap gate (isClickAllowed). The gate keeps the
 * last tap's clock time in a static that outlives the test, while each test's clock starts again, so
 * it is cleared first.
 */
fun passTapGate() {
    Class.forName("app.common.ToastUtilsKt").getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
}

/** Lays the list out on a phone-sized area. */
fun RecyclerView.layOut() {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
}

fun RecyclerView.row(position: Int): View {
    layOut()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The title line of each row shown. */
fun RecyclerView.titles(): List<String> =
    (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.trackTitle).text.toString() }
