/*
 * Exercises PlayerScreen as a user would. Each test opens the screen from the tracks tab over a
 * freshly scanned library, runs the PlayerService start the screen requested, and clicks its
 * views. It then checks what the screen shows against the service's MediaPlayer, the preferences
 * and the repository. Updates that arrive later are polled with waitFor. One test also tears down
 * the service, Koin and the application to see what the home screen's now-playing bar restores.
 */
package playback

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.common.AppState
import app.ui.EqualizerFragment
import app.ui.HomeFragment
import app.ui.SearchFragment
import app.ui.ThemeFragment
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AddToScreen
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import testutil.Device
import testutil.SpeedMediaPlayer
import testutil.idleMain
import testutil.repository
import testutil.scanLibrary
import testutil.waitFor

/** The player screen: what it shows of the playing track and what its controls do to the service. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpeedMediaPlayer::class])
class PlayerScreenTest {

    @get:Rule
    val device = Device()

    /**
     * Set by open(), so track() works only after open() has run.
     */
    private lateinit var tracks: List<TracksInfo>

    /**
     * Picks a scanned track by file name; first throws if none matches.
     */
    private fun track(title: String) = tracks.first { it.name == title }

    /** The player opened from the tracks tab on [title], and the service it started. */
    private fun open(title: String = "one"): Pair<PlayerScreen, ServiceController<PlayerService>> {
        device.library()
        tracks = scanLibrary()
        // The library is prepared and scanned before the screen is built with the chosen track.
        // The service start is run only after the screen's own start-up work has idled.
        val screen = Robolectric.buildActivity(PlayerScreen::class.java, playerIntent(track(title))).setup().get()
        idleMain()
        return screen to runStartedService()
    }

    private fun PlayerScreen.click(id: Int) {
        findViewById<View>(id).performClick()
        idleMain()
    }

    private fun PlayerScreen.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The play button's selected state is how the screen shows that playback is running.
     */
    private fun PlayerScreen.playing() = findViewById<View>(R.id.playBtn).isSelected
    /**
     * Returns null when no fragment sits under the shared opened-fragment tag.
     */
    private fun PlayerScreen.opened(): Fragment? = supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value)

    @Test
    fun playPauseNextPreviousAndSeekingChangeWhatThePlayerShows() {
        val (screen, controller) = open("one")
        val service = controller.get()
        // The screen learns the playing state only after the service starts, so it is polled.
        waitFor { screen.playing() }
        assertEquals(track("one").songTitle, screen.text(R.id.trackTitle))
        assertEquals("Ann", screen.text(R.id.trackArtist))
        assertEquals("0:31", screen.text(R.id.totalTime))

        screen.click(R.id.playBtn)
        waitFor { !screen.playing() }
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(service.mediaPlayer).state)
        screen.click(R.id.playBtn)
        waitFor { screen.playing() }
        assertTrue(service.mediaPlayer.isPlaying)

        // Next only has to leave track one, since the queue's order is not fixed here. The shown
        // title must follow the service's new track.
        screen.click(R.id.nextBtn)
        assertNotEquals("one", service.title)
        assertEquals(service.activeTrack.songTitle, screen.text(R.id.trackTitle))
        screen.click(R.id.previousBtn)
        assertEquals(track("one").songTitle, screen.text(R.id.trackTitle))

        passTime(15_000)
        screen.click(R.id.seekForwardBtn)
        // Positions are cut to whole seconds, e.g. 25 340 ms becomes 25 000. From 15 s, one
        // forward step reaching 25 s and one backward step returning to 15 s make each step 10 s.
        assertEquals(25_000, service.mediaPlayer.currentPosition / 1000 * 1000)
        assertEquals("0:25", screen.text(R.id.currentTime))
        screen.click(R.id.seekBackwardBtn)
        assertEquals("0:15", screen.text(R.id.currentTime))
    }

    @Test
    fun speedAndPlayModeCycleAndReachTheService() {
        val (screen, controller) = open()
        val service = controller.get()
        assertEquals("1x", screen.text(R.id.speedButton))

        // The speed button cycles 1x, 1.5x, 2x, 0.5x and back to 1x. Every step must reach the
        // service player's playback params without stopping playback.
        for ((label, speed) in listOf("1.5x" to 1.5f, "2x" to 2f, "0.5x" to 0.5f, "1x" to 1f)) {
            screen.click(R.id.speedButton)
            assertEquals(label, screen.text(R.id.speedButton))
            assertEquals(speed, service.mediaPlayer.playbackParams.speed)
            assertTrue(service.mediaPlayer.isPlaying)
        }

        // Each shuffle-button click moves to the next mode: shuffle, repeat-one, then loop-all.
        // Each click saves the mode and shows a toast, and loop-all's toast is the shuffle-off
        // text.
        for ((mode, message) in listOf(
            EnumsMediaPlayer.SHUFFLE to R.string.shuffleIsOn,
            EnumsMediaPlayer.REPEAT_ONE to R.string.repeatCurrent,
            EnumsMediaPlayer.LOOP_ALL to R.string.shuffleIsOff,
        )) {
            screen.click(R.id.shuffleBtn)
            assertEquals(mode.value, prefs().getString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.value))
            assertEquals(screen.getString(message), screen.text(R.id.toastText))
            // The screen's own observed mode updates later than the preference, so it is polled.
            waitFor { screen.shufflePreference?.value == mode.value }
        }
    }

    @Test
    fun theFavouriteHeartAddsAndRemovesTheTrack() {
        val (screen, _) = open("three")

        screen.click(R.id.favouriteBtn)
        // The favourite write runs in the background, so both the saved path and the toast are
        // polled. The second tap must remove the same path.
        waitFor { repository().isSongPathAvailable(track("three").songPath) }
        waitFor { screen.text(R.id.toastText) == screen.getString(R.string.addedToFavourite) }

        screen.click(R.id.favouriteBtn)
        waitFor { !repository().isSongPathAvailable(track("three").songPath) }
    }

    @Test
    fun theSleepTimerStopsPlaybackAfterTheChosenMinutes() {
        val (screen, controller) = open()
        val service = controller.get()

        screen.click(R.id.sleepTimerBtn)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tenMinutes).performClick()
        idleMain()
        // The ten-minute choice is stored as 600 000 ms.
        assertEquals(600_000, AppState.sleepTimeMillis)

        // After one minute playback continues. Nine more minutes make ten, when the player must
        // have left STARTED and a stop of the service must have been requested.
        passTime(60_000)
        assertTrue(service.mediaPlayer.isPlaying)
        assertTrue(repository().sleepTimerText.value!!.startsWith("0"))
        passTime(9 * 60_000L)
        assertFalse(shadowOf(service.mediaPlayer).state == ShadowMediaPlayer.State.STARTED)
        assertEquals(PlayerService::class.java.name, shadowOf(app()).nextStoppedService.component!!.className)
    }

    @Test
    fun afterARestartTheLastTrackPlaysFromItsStartAsTheBarShowsIt() {
        // Track two plays for two seconds and is then paused. A restart that resumed from the
        // saved position would show 0:02 rather than the asserted 0.
        val (screen, first) = open("two")
        passTime(2_000)
        screen.click(R.id.playBtn)
        screen.finish()
        var controller = first
        // Paused at 0:02, closed and started again (a new process: nothing held in memory), first through the
        // bar's thumbnail (the player screen), then through its play button.
        for (tap in listOf(R.id.currentlyPlayedThumb, R.id.currentlyPlayBtn)) {
            // Each pass acts as a new process: the previous service is destroyed and marked not
            // running, Koin's global container is dropped, and the application's onCreate runs
            // again before the home screen is built.
            controller.destroy()
            running(false)
            stopKoin()
            app().onCreate()
            val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
            idleMain()
            val bar = (home.supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.MUSIC_FRAGMENT.value) as HomeFragment).binding
            assertEquals(track("two").songTitle, bar.currentlyPlayedTrackTitle.text.toString())
            home.findViewById<View>(tap).performClick()
            // The thumbnail starts PlayerScreen, which is then built. The play button starts no
            // activity, so the let is skipped and only the service start follows.
            shadowOf(app()).nextStartedActivity?.let { Robolectric.buildActivity(PlayerScreen::class.java, it).setup() }
            idleMain()
            controller = runStartedService()
            val service = controller.get()

            assertEquals("two", service.title)
            assertTrue(service.mediaPlayer.isPlaying)
            // Both the service and the bar must start from the track's beginning, compared in
            // whole seconds.
            assertEquals(0, service.mediaPlayer.currentPosition / 1000)
            assertEquals(0, bar.progressSeekBar.progress / 1000)
            passTime(1_000)
            // A second later, the bar must still match the service's position in whole seconds.
            assertEquals(service.mediaPlayer.currentPosition / 1000, bar.progressSeekBar.progress / 1000)
            passTime(1_000)
            // Pausing through the bar must reach the service. The next pass destroys this
            // controller.
            bar.currentlyPlayBtn.performClick()
            idleMain()
            assertFalse(service.mediaPlayer.isPlaying)
        }
    }

    @Test
    fun theQueueEqualizerOptionsAndCloseOpenWhatTheyOffer() {
        val (screen, _) = open("one")

        screen.click(R.id.queueBtn)
        val queue = screen.opened() as SearchFragment
        assertEquals(EnumsMediaPlayer.PLAYER_SCREEN_PLAYED_LIST.value, queue.requireArguments().getString("type"))
        screen.onBackPressedDispatcher.onBackPressed()
        idleMain()

        screen.click(R.id.equalizerBtn)
        assertTrue(screen.opened() is EqualizerFragment)
        screen.onBackPressedDispatcher.onBackPressed()
        idleMain()

        // Opens the options popup and taps one entry, found in Robolectric's latest popup window.
        fun option(id: Int) {
            screen.click(R.id.optionsBtn)
            shadowOf(app()).latestPopupWindow.contentView.findViewById<View>(id).performClick()
            idleMain()
        }
        option(R.id.addTo)
        // Add-to is started for a result and must carry the current track as the tracksInfo extra.
        val addTo = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(AddToScreen::class.java.name, addTo.component!!.className)
        assertEquals("one", (addTo.getSerializableExtra("tracksInfo") as TracksInfo).name)
        option(R.id.share)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).nextStartedActivity.action)
        option(R.id.playerTheme)
        assertTrue(screen.opened() is ThemeFragment)
        screen.onBackPressedDispatcher.onBackPressed()
        idleMain()

        // Close finishes the activity rather than closing a panel.
        screen.click(R.id.closeBtn)
        assertTrue(screen.isFinishing)
    }
}
