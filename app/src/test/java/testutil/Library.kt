/*
 * Helpers for tests of the home screen. scanLibrary loads the device's songs through the
 * repository and reads them back. openHome runs that scan before starting the home screen, then
 * switches its pager tab. row lays a list out at phone size so that its rows exist to be clicked.
 */
package testutil

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.repository.AppRepository
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's repository, from the application's Koin. */
fun repository(): AppRepository = GlobalContext.get().get()

/** The splash's scan: the device's songs into the library; returns them as the library holds them. */
fun scanLibrary(): List<TracksInfo> {
    // The second argument is fetched from Koin as the type that loadDeviceMusic expects.
    await<Boolean> { repository().loadDeviceMusic(false, GlobalContext.get().get(), it) }
    return await { repository().getMusicFromDb(it) }
}

/** The home screen on the scanned library, showing pager tab [tab] (1 tracks, 2 albums, 3 artists, 4 playlists, 5 folders). */
fun openHome(tab: Int = 1): HomeScreen {
    // Scanned first so that the screen opens on a filled library.
    scanLibrary()
    val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
    idleMain()
    // Set after setup and then idled, so the chosen tab's page is built.
    home.findViewById<ViewPager>(R.id.tabViewpager).currentItem = tab
    idleMain()
    return home
}

/** Lets the next tap through the app's one-second double-tap gate (isClickAllowed). */
fun passTapGate() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

/** The row view at [position] of [recycler], laid out as on a phone screen. */
fun RecyclerView.row(position: Int): View {
    // Exactly 1080 by 6000 px, tall enough that the rows near the top are bound; a row outside it
    // has no holder, and the !! below throws.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 6000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
