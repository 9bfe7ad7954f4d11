/*
 * Drives the home screen from tests. The library is filled through the repository before
 * HomeScreen is built, and the wanted tab is then found among the music fragment's child
 * fragments. Row controls and popup options are clicked, with idleMain called after each click.
 * stored() reads a track row back, so tests can compare the library with the files on disk.
 */
package tracks

import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.common.PreferenceHelper
import app.repository.AppRepository
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import dao.MusicDataAccess
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.await
import testutil.idleMain
import testutil.row

/** Shared steps of the tracks/favourites tests: the home screen over the device's songs, its tabs and popups. */

val repository: AppRepository get() = GlobalContext.get().get()
/**
 * These are getters, so each read resolves from Koin's current global context and no instance is
 * kept between uses.
 */
val dao: MusicDataAccess get() = GlobalContext.get().get()

/** Loads the device's songs into the library, as the splash screen does. */
fun loadLibrary() {
    await<Boolean> { repository.loadDeviceMusic(false, GlobalContext.get().get<PreferenceHelper>(), it) }
}

/** Loads the device's songs into the library and opens the home screen. */
fun startHome(): HomeScreen {
    loadLibrary()
    // setup() takes the activity through create, start, resume and visible, so its fragments exist
    // before a test looks for a tab.
    val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
    idleMain()
    return home
}

/** The home screen's tab of type [T] (the pager keeps every tab). */
inline fun <reified T : Fragment> HomeScreen.tab(): T =
    supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.MUSIC_FRAGMENT.value)!!
        .childFragmentManager.fragments.filterIsInstance<T>().single()

/** Taps the view with [id] in the row at [position]. */
fun RecyclerView.tap(position: Int, id: Int) {
    row(position).findViewById<View>(id).performClick()
    idleMain()
}

/** The popup shown last, and a tap on its option [id]. */
fun popup(): PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

/**
 * Relies on the latest popup being the one the last tap opened. With none shown, contentView is
 * read from null and the call throws.
 */
fun choose(id: Int) {
    popup().contentView.findViewById<View>(id).performClick()
    idleMain()
}

/** The stored track of the song file [path] (null when it is gone). */
fun stored(path: String): TracksInfo? = await { repository.getSongDetails(path, it) }
