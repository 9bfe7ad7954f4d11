/*
 * Checks the settings rows that open a dialog or leave the settings screen. Each test opens the
 * home screen on its settings, taps a row and works any dialog it shows. It then reads what was
 * started (intents caught by the activity's shadow), what was saved, or what the screen shows.
 * Tests that need songs use library(), which writes the Device rule's files and scans them through
 * the repository. The sleep-timer test also starts the player service and lists it as running. The
 * rating test puts the device online first.
 */
package settings

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.MotionEvent
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.DialogHelper
import app.ui.HomeFragment
import com.garvinia.utils.LocaleHelper
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import testutil.Device
import testutil.await
import testutil.idleMain

/** The settings rows that open something: timer, language, share, rate, links, drive mode, library. */
@RunWith(RobolectricTestRunner::class)
class SettingsRowsTest {

    @get:Rule
    val device = Device()

    /**
     * The test's Robolectric application, read again on each access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The device's songs loaded into the library; answers them. */
    private fun library(): List<TracksInfo> {
        device.library()
        // The scan must come after the file writes; its Boolean answer is not checked.
        await<Boolean> { repository.loadDeviceMusic(true, prefs, it) }
        // Read back once the scan has answered, so the list holds the scanned songs.
        return await { repository.getMusicFromDb(it) }
    }

    @Test
    fun sleepTimerStartsThePlayersTimerAndShowsTheTimeLeft() {
        val track = library().first()
        val play = Intent(app, PlayerService::class.java).putExtra("songObjectToPlayed", track)
            .putExtra("type", EnumsMediaPlayer.TRACKS.value).putExtra("typeName", "")
        // create() and then startCommand (flags 0, start id 1) run the service as a started
        // service given the track.
        Robolectric.buildService(PlayerService::class.java, play).create().startCommand(0, 1)
        // Lists the player service as running in the activity manager, so a check of running
        // services finds it.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, PlayerService::class.java) }))
        val home = openSettings()

        home.tap(R.id.sleepModeBtn)
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.tenMinutes).performClick()
        // Lets the timer's start and the first update of its text run.
        idleMain()

        // The clock may already have ticked between the pick and the read, so both 10:00 and 09:50
        // to 09:59 pass.
        assertTrue(home.findViewById<TextView>(R.id.timerValue).text.matches(Regex("10:00|09:5\\d")))
    }

    @Test
    fun aLanguagePickedIsAppliedAtOnce() {
        val home = openSettings()
        home.tap(R.id.languageBtn)
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_data)
            .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleMain()

        assertEquals("es", LocaleHelper.getLanguage(app))
        // Applying a language restarts the home screen on its settings and finishes the old one.
        val restart = shadowOf(home).nextStartedActivity
        assertEquals(HomeScreen::class.java.name, restart.component!!.className)
        assertTrue(restart.getBooleanExtra("openSettings", false))
        assertTrue(home.isFinishing)
    }

    @Test
    fun shareSendsTheStoreLink() {
        val home = openSettings()
        home.tap(R.id.shareBtn)

        val share = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // Only the end of the text is checked: the store link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + app.packageName))
    }

    @Test
    fun fiveStarsInTheRatingDialogOpenTheStorePage() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network internet access, as testutil's online does.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val home = openSettings()
        home.tap(R.id.ratingBtn)

        // A tap on the last star.
        val stars = DialogHelper.dialog!!.findViewById<RatingBar>(R.id.ratingBar)
        // The rightmost pixel inside the padding, which the bar maps to its highest rating; with
        // width 500 and right padding 20, x is 479.
        val x = stars.width - stars.paddingRight - 1f
        // A down and then an up at that point, at half the bar's height, make one tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, stars.height / 2f, 0))
        assertEquals(5f, stars.rating)
        // The store page opens after a delay, so the clock is advanced until a start is waiting;
        // peek leaves it in place for the next line.
        until { shadowOf(home).peekNextStartedActivity() != null }

        assertEquals("market://details?id=" + app.packageName, shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun privacyPolicyAndTermsOpenTheirLinks() {
        val home = openSettings()
        home.tap(R.id.privacyBtn)
        // Each tap starts one activity, and nextStartedActivity takes them in order.
        assertEquals(home.getString(R.string.privacyPolicyUrl), shadowOf(home).nextStartedActivity.dataString)
        home.tap(R.id.termsConditionBtn)
        assertEquals(home.getString(R.string.termsConditionUrl), shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun driveModeOpensThePlayerOnTheLastSong() {
        val track = library().first()
        // Saves the track as the last one played; the write answers later.
        repository.updateRecentTrack(track, EnumsMediaPlayer.TRACKS.value, "", false, 0)
        // Waits until the last track can be read back, so drive mode finds it.
        until { await<Any?> { repository.fetchLastTrackInfo(it) } != null }
        val home = openSettings()

        home.tap(R.id.driveModeBtn)

        val player = shadowOf(home).nextStartedActivity
        assertEquals(PlayerScreen::class.java.name, player.component!!.className)
        assertTrue(player.getBooleanExtra("isDriveMode", false))
        // Only the path is compared.
        assertEquals(track.songPath, (player.getSerializableExtra("songObjectToPlayed") as TracksInfo).songPath)
    }

    @Test
    fun driveModeWithNothingPlayedYetOnlySaysSo() {
        val home = openSettings()
        home.tap(R.id.driveModeBtn)

        // With no last track, the button starts nothing and shows the toast instead.
        assertEquals(null, shadowOf(home).nextStartedActivity)
        assertEquals(home.getString(R.string.noSongisplaying), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun libraryGoesBackToTheHomeTabs() {
        val home = openSettings()
        home.tap(R.id.libraryBtn)

        // The settings screen is removed, and the home tabs are back under their own tag.
        assertTrue(home.supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.MUSIC_FRAGMENT.value) is HomeFragment)
        assertEquals(null, home.supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value))
    }
}
