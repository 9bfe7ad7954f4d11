package library

import androidx.viewpager.widget.ViewPager
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.robolectric.Robolectric
import testutil.idleMain

/** The home screen on the scanned library, showing pager tab [tab] (2 albums, 3 artists, 4 playlists, 5 folders). */
fun openHomeTab(tab: Int): HomeScreen {
    scanLibrary()
    val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
    idleMain()
    home.findViewById<ViewPager>(R.id.tabViewpager).currentItem = tab
    idleMain()
    return home
}

