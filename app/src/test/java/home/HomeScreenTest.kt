/*
 * Drives the real HomeScreen under Robolectric, with the Device rule preparing the environment and
 * the repository taken from the Koin instance the application started. Each test builds the
 * activity through setup, idles the main looper, then works through the HomeFragment it finds by
 * tag. The tests cover the tab order and titles, the mini player bar's play toggle and its tap to
 * open the player, the settings screen shown over the tabs, the rating prompt, the two-press exit
 * and the saved status-bar colour. Preferences are written through a new PreferenceHelper before
 * the screen opens, because the screen reads them as it starts.
 */
package home

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.widget.RatingBar
import android.widget.TextView
import app.common.AppState
import app.common.DialogHelper
import app.common.PreferenceHelper
import app.repository.AppRepository
import app.ui.AlbumsFragment
import app.ui.ArtistsFragment
import app.ui.FavouritesFragment
import app.ui.FoldersFragment
import app.ui.HomeFragment
import app.ui.MainPagerAdapter
import app.ui.PlayListFragment
import app.ui.SettingsFragment
import app.ui.TracksFragment
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import testutil.Device
import testutil.await
import testutil.idleMain
import testutil.online
import java.util.concurrent.TimeUnit

/**
 * The home screen: its music fragment's tabs, the mini player bar, the settings button and the back/exit flow.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    @get:Rule
    val device = Device()

    /**
     * These are getters rather than fields, so each access reads the current application and Koin
     * instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceHelper(app)
    private val repository get() = GlobalContext.get().get<AppRepository>()

    /**
     * setup takes the activity through create, start and resume; idleMain then runs the work the
     * screen posted meanwhile.
     */
    private fun home(intent: Intent = Intent(app, HomeScreen::class.java)): HomeScreen =
        Robolectric.buildActivity(HomeScreen::class.java, intent).setup().get().also { idleMain() }

    /**
     * Finds the music fragment by the tag the enum supplies; the cast throws if another fragment
     * type holds that tag.
     */
    private val HomeScreen.music get() = supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.MUSIC_FRAGMENT.value) as HomeFragment

    /** The library in the database, with its second song recorded as the last track played (paused). */
    private fun lastTrack(): TracksInfo {
        // Loads the library, picks Rock/two.wav, and records it as the last track played from
        // TRACKS, paused.
        device.library()
        await<Boolean> { repository.loadDeviceMusic(false, prefs, it) }
        val track = await(repository::getMusicFromDb).first { it.songPath.endsWith("Rock/two.wav") }
        repository.updateRecentTrack(track, EnumsMediaPlayer.TRACKS.value, EnumsMediaPlayer.TRACKS.value, false, null)
        var recent: RecentTrack? = null
        // Polls until the recent-track write can be read back, because the read right after the
        // update may still return null.
        while (recent == null) recent = await(repository::fetchLastTrackInfo)
        return track
    }

    @Test
    fun homeShowsTheMusicScreenWithItsSixTabsInOrder() {
        val music = home().music
        // Asserting the classes in adapter order pins the tab positions: index 1 is Tracks, the
        // tab the screen opens on.
        val adapter = music.binding.tabViewpager.adapter as MainPagerAdapter
        assertEquals(
            listOf(FavouritesFragment::class.java, TracksFragment::class.java, AlbumsFragment::class.java,
                ArtistsFragment::class.java, PlayListFragment::class.java, FoldersFragment::class.java),
            (0 until adapter.count).map { adapter.getItem(it).javaClass })
        // The titles are read from each tab's custom view, not from the tab's own text.
        val titles = (0 until 6).map { music.binding.tabLayout.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tabTV).text.toString() }
        assertEquals(listOf(R.string.favourites, R.string.tracks, R.string.album, R.string.artists, R.string.playlist, R.string.folder).map(app::getString), titles)
        assertEquals(1, music.binding.tabViewpager.currentItem)
    }

    @Test
    fun theBarsPlayButtonStartsThenPausesTheServiceOnTheLastTrack() {
        val track = lastTrack()
        val music = home().music
        assertEquals(track.songTitle, music.binding.currentlyPlayedTrackTitle.text.toString())
        assertEquals(track.songAlbum, music.binding.currentlyPlayedTrackAlbum.text.toString())

        // With no service running, the button starts PlayerService and passes the last track as a
        // serializable extra.
        music.binding.currentlyPlayBtn.performClick()
        val start = shadowOf(app).nextStartedService
        assertEquals(PlayerService::class.java.name, start.component!!.className)
        assertEquals(track.songPath, (start.getSerializableExtra("songObjectToPlayed") as TracksInfo).songPath)
        // Robolectric does not run services by itself, so the test builds the service from the
        // captured intent; startCommand(0, 1) passes flags 0 and start id 1.
        val service = Robolectric.buildService(PlayerService::class.java, start).create().startCommand(0, 1).get()
        idleMain()
        assertTrue(service.mediaPlayer.isPlaying)

        // Now the service runs, the button toggles it.
        val running = ActivityManager.RunningServiceInfo().apply { this.service = ComponentName(app, PlayerService::class.java) }
        // The second tap pauses playback only once the shadow ActivityManager reports
        // PlayerService as running.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        music.binding.currentlyPlayBtn.performClick()
        idleMain()
        assertFalse(service.mediaPlayer.isPlaying)
    }

    @Test
    fun tappingTheBarOpensThePlayerScreenWithTheLastTrack() {
        val track = lastTrack()
        // Tapping the thumbnail opens PlayerScreen with the same track and the TRACKS type.
        home().music.binding.currentlyPlayedThumb.performClick()

        val player = shadowOf(app).nextStartedActivity
        assertEquals(PlayerScreen::class.java.name, player.component!!.className)
        assertEquals(track.songPath, (player.getSerializableExtra("songObjectToPlayed") as TracksInfo).songPath)
        assertEquals(EnumsMediaPlayer.TRACKS.value, player.getStringExtra("type"))
    }

    @Test
    fun theSettingsButtonOpensSettingsOverTheTabsAndBackClosesThem() {
        val screen = home()
        screen.music.binding.settingsBtn.performClick()
        idleMain()
        // Settings are added under the FRAGMENT_OPENED tag, on top of the tabs.
        assertTrue(screen.supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value) is SettingsFragment)

        // Back removes the settings fragment instead of leaving the activity.
        screen.onBackPressed()
        idleMain()
        assertNull(screen.supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun openingHomeOnSettingsShowsThemFirst() {
        // With openSettings set to true, settings are added first and the music fragment is not
        // created.
        val screen = home(Intent(app, HomeScreen::class.java).putExtra("openSettings", true))
        assertTrue(screen.supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value) is SettingsFragment)
        assertNull(screen.supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.MUSIC_FRAGMENT.value))
    }

    @Test
    fun backOnHomeOffersTheRatingPromptUntilItIsAnswered() {
        // Being online, with ratingPromptShown cleared, is what lets back show the prompt in this
        // test.
        online()
        AppState.ratingPromptShown = false
        val screen = home()
        // No exit native ad has loaded here, so back goes to the rating prompt.
        assertNull(screen.exitNativeAd)

        screen.onBackPressed()
        val prompt = DialogHelper.dialog!!
        assertTrue(prompt.isShowing)
        val stars = prompt.findViewById<RatingBar>(R.id.ratingBar)
        // Firing the listener as a user change with 3 stars saves the rating preference as true.
        stars.onRatingBarChangeListener.onRatingChanged(stars, 3f, true)
        assertTrue(prefs.getBoolean(EnumsMediaPlayer.RATING_PREFERENCE.value))
        prompt.dismiss()

        // A later launch (a fresh process) goes straight to "press again to exit".
        AppState.ratingPromptShown = false
        screen.onBackPressed()
        // DialogHelper.dialog still holds the prompt that was dismissed, so the check is that it
        // is not showing, not that it is null.
        assertFalse(DialogHelper.dialog!!.isShowing)
        assertEquals(app.getString(R.string.pressAgainToExit), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aSecondBackWithinOneAndAHalfSecondsExits() {
        // Saving the rating preference first skips the prompt, so the first back only shows the
        // press-again toast.
        prefs.putBoolean(EnumsMediaPlayer.RATING_PREFERENCE.value, true)
        val screen = home()

        screen.onBackPressed()
        // 1600 ms is past the 1.5 s window, so the next back counts as a first press again; only
        // the third back, inside the window, finishes the activity.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS)
        screen.onBackPressed()
        assertFalse(screen.isFinishing)

        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun backFromAnotherTabFirstReturnsToTracks() {
        prefs.putBoolean(EnumsMediaPlayer.RATING_PREFERENCE.value, true)
        val screen = home()
        // Index 4 is the playlist tab; passing false for smooth scroll switches tabs at once.
        screen.music.binding.tabViewpager.setCurrentItem(4, false)

        screen.onBackPressed()
        assertEquals(1, screen.music.binding.tabViewpager.currentItem)
        // No toast appears, because the back press was used to switch tabs.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun theSavedBarColoursAreAppliedOnOpen() {
        // The preference stores a colour resource id, which the screen turns into a colour for the
        // status bar when it opens.
        prefs.putInt(EnumsMediaPlayer.STATUS_BAR_PREFERENCE.value, R.color.yellow_dark)
        val screen = home()
        assertEquals(app.getColor(R.color.yellow_dark), screen.window.statusBarColor)
    }
}
