/*
 * Checks theme picking on both screens that offer it. The application-theme test taps a cell in
 * the settings' theme grid. It then reads the stored drawable id and the window's bar colours, on
 * that screen and on a newly opened one. The player-theme test opens the player on a scanned
 * track, picks a cell from its options popup and compares the root background. madeAgain detaches
 * and re-attaches a theme fragment so that its view is built a second time; the list tests then
 * count the adapter's items.
 */
package settings

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.ThemeFragment
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.Device
import testutil.await
import testutil.idleMain

/** Themes: an application theme picked is saved and colours the screens; a player theme is saved for the player. */
@RunWith(RobolectricTestRunner::class)
class ThemeTest {

    @get:Rule
    val device = Device()

    @Test
    fun anApplicationThemePickedIsSavedAndColoursTheNextScreen() {
        val home = openSettings()
        home.tap(R.id.themeBtn)
        assertTrue(home.opened is ThemeFragment)

        // Position 2 of the grid is the bg2 theme.
        home.findViewById<RecyclerView>(R.id.themesRecyclerview).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idleMain()

        assertEquals(R.drawable.bg2, prefs.getInt("selectedTheme"))
        val status = ContextCompat.getColor(home, R.color.bg2Status)
        // The current screen is recoloured at once, not only the screens opened later.
        assertEquals(status, home.window.statusBarColor)
        val next = openSettings()
        assertEquals(status, next.window.statusBarColor)
        assertEquals(ContextCompat.getColor(home, R.color.bg2Navigation), next.window.navigationBarColor)
    }

    /** Makes the theme screen's view again on the same fragment, as a return from the back stack does. */
    private fun ThemeFragment.madeAgain(): View {
        // Each transaction commits now, so the view is destroyed and then rebuilt before
        // requireView reads it.
        parentFragmentManager.beginTransaction().detach(this).commitNow()
        parentFragmentManager.beginTransaction().attach(this).commitNow()
        return requireView()
    }

    @Test
    fun theApplicationThemeListHoldsEachThemeOnceWhenItsViewIsMadeAgain() {
        val home = openSettings()
        home.tap(R.id.themeBtn)
        val view = (home.opened as ThemeFragment).madeAgain()
        // 34 themes, each once: building the view again does not add the list a second time.
        assertEquals(34, view.findViewById<RecyclerView>(R.id.themesRecyclerview).adapter!!.itemCount)
    }

    @Test
    fun aPlayerThemePickedOnThePlayerIsSavedAndShownThere() {
        device.library()
        await<Boolean> { repository.loadDeviceMusic(true, prefs, it) }
        val track = await<List<TracksInfo>> { repository.getMusicFromDb(it) }.first()
        val app = RuntimeEnvironment.getApplication()
        val play = Intent(app, PlayerScreen::class.java).putExtra("songObjectToPlayed", track)
            .putExtra("type", EnumsMediaPlayer.TRACKS.value).putExtra("typeName", "")
        val player = Robolectric.buildActivity(PlayerScreen::class.java, play).setup().get()
        idleMain()
        // Drawables loaded from one resource share their constant state, so backgrounds are
        // compared by it rather than as objects.
        val picked = app.getDrawable(R.drawable.player_screen_2)!!.constantState
        fun shown(screen: PlayerScreen) = screen.findViewById<View>(R.id.playerRoot).background.constantState
        // The picked screen is not shown before the pick, so the later checks prove a change.
        assertNotEquals(picked, shown(player))
        player.findViewById<View>(R.id.optionsBtn).performClick()
        // The options open in a popup window, which is reached through the application's shadow.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.playerTheme).performClick()
        idleMain()

        // Position 2 of the player grid is player_screen_2.
        player.findViewById<RecyclerView>(R.id.playerThemesRecycler).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idleMain()

        assertEquals(R.drawable.player_screen_2, prefs.getBackgroundDrawable("playerScreenTheme"))
        assertEquals(picked, shown(player))
        // A new player started on the same intent reads the stored theme.
        assertEquals(picked, shown(Robolectric.buildActivity(PlayerScreen::class.java, play).setup().get()))

        // The player theme grid, its view made again, still holds the five screens once each.
        val themes = player.supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value) as ThemeFragment
        // On the player, the theme grid was opened as a fragment under the opened-screen tag.
        assertEquals(5, themes.madeAgain().findViewById<RecyclerView>(R.id.playerThemesRecycler).adapter!!.itemCount)
    }
}
