/*
 * Tests the home screen's tracks tab. It covers the default order and the count in the header row,
 * the three sort orders chosen from the filter popup, and the play-mode button cycling and saving
 * its mode. It also covers opening the player on a tap, including a notification permission
 * request first. Row 0 of the recycler carries the header controls together with the first track,
 * so header taps use position 0 and the second track is row 1. Each test creates its files through
 * the Device rule before startHome loads them.
 */
package tracks

import android.Manifest
import android.content.pm.PackageManager
import android.widget.TextView
import app.common.PreferenceHelper
import app.ui.TracksFragment
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.Device
import testutil.Song
import testutil.idleMain
import testutil.row
import testutil.waitFor
import java.io.File

/** The tracks tab of the home screen: its list, sorting, play modes and playing a track. */
@RunWith(RobolectricTestRunner::class)
class TracksTabTest {

    @get:Rule
    val device = Device()

    /**
     * Titles in the adapter's order, which is the order on screen; songTitle is the file name with
     * its extension.
     */
    private fun titles(tab: TracksFragment) = tab.tracksRowAdapter.tracks.map { it.songTitle }

    @Test
    fun listsEveryTrackWithTheirCount() {
        device.library()
        val tab = startHome().tab<TracksFragment>()

        // The default order is by name: four, one, three, two, from the four files library()
        // creates.
        assertEquals(listOf("four.wav", "one.wav", "three.wav", "two.wav"), titles(tab))
        val header = tab.binding.songsRecycler.row(0)
        // The count is shown in brackets, so four tracks give (4).
        assertEquals("(4)", header.findViewById<TextView>(R.id.totalTracksTextview).text.toString())
        // Row 0 also shows the first track, so the header is not a separate row.
        assertEquals("four.wav", header.findViewById<TextView>(R.id.trackTitle).text.toString())
    }

    @Test
    fun sortsByNameDateOrSizeFromTheFilterPopup() {
        // Sizes follow the lengths; dates are set so that each order differs.
        val (a, b, c) = device.songs(
            Song("a.wav", "A", "Ann", "First", 60_000), Song("b.wav", "B", "Ann", "First", 30_000),
            Song("c.wav", "C", "Ann", "First", 10_000),
        )
        // Dates put b first, then c, then a. Sizes follow the lengths, so c (10 000) comes before
        // b (30 000) and a (60 000). Names give a, b, c. Every order is therefore different.
        b.setLastModified(1_600_000_000_000); c.setLastModified(1_650_000_000_000); a.setLastModified(1_700_000_000_000)
        val tab = startHome().tab<TracksFragment>()
        val list = tab.binding.songsRecycler

        // A sort is picked by tapping a header control, then a popup entry; both the label and the
        // icon open the same popup.
        list.tap(0, R.id.filterTextview); choose(R.id.date)
        assertEquals(listOf("b.wav", "c.wav", "a.wav"), titles(tab))
        // The header label must show the chosen sort.
        assertEquals("Date", list.row(0).findViewById<TextView>(R.id.filterTextview).text.toString())
        list.tap(0, R.id.filterImageView); choose(R.id.size)
        // Size sorts ascending: the smallest file, c, comes first.
        assertEquals(listOf("c.wav", "b.wav", "a.wav"), titles(tab))
        list.tap(0, R.id.filterTextview); choose(R.id.name)
        // Choosing name afterwards must restore a, b, c, not keep the size order.
        assertEquals(listOf("a.wav", "b.wav", "c.wav"), titles(tab))
    }

    @Test
    fun thePlayModeButtonCyclesShuffleRepeatOneAndLoopAllAndSavesIt() {
        device.library()
        val tab = startHome().tab<TracksFragment>()
        val list = tab.binding.songsRecycler
        val prefs = GlobalContext.get().get<PreferenceHelper>()
        // Maps each mode to the text the header button must show for it.
        val labels = mapOf(EnumsMediaPlayer.SHUFFLE to "Shuffle", EnumsMediaPlayer.REPEAT_ONE to "Repeat one", EnumsMediaPlayer.LOOP_ALL to "Loop all")

        // Four taps must give shuffle, repeat one, loop all and then shuffle again, which proves
        // the cycle wraps.
        for (mode in listOf(EnumsMediaPlayer.SHUFFLE, EnumsMediaPlayer.REPEAT_ONE, EnumsMediaPlayer.LOOP_ALL, EnumsMediaPlayer.SHUFFLE)) {
            list.tap(0, R.id.shuffleTextview)
            waitFor { tab.shufflePreference?.value == mode.value }   // read back from the database
            // The same mode must also be saved in the preferences under SHUFFLE_PREFERENCE.
            assertEquals(mode.value, prefs.getString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.value))
            assertEquals(labels[mode], list.row(0).findViewById<TextView>(R.id.shuffleTextview).text.toString())
        }
    }

    @Test
    fun tappingATrackOpensThePlayerWithIt() {
        device.library()
        val home = startHome()
        val tab = home.tab<TracksFragment>()

        // Row 1 is one.wav, the track after four.wav in row 0.
        tab.binding.songsRecycler.row(1).performClick()
        idleMain()

        val intent = shadowOf(home).nextStartedActivity
        assertEquals(PlayerScreen::class.java.name, intent.component!!.className)
        // The player gets the stored track itself, checked by its path in the device's Rock
        // folder.
        assertEquals(File(device.music, "Rock/one.wav").absolutePath, (intent.getSerializableExtra("songObjectToPlayed") as TracksInfo).songPath)
        assertEquals(EnumsMediaPlayer.TRACKS.value, intent.getStringExtra("type"))
    }

    @Test
    fun withoutTheNotificationPermissionItAsksForItAndThenPlays() {
        device.library()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The permission is denied before the screen starts, so the tap must ask for it instead of
        // opening the player.
        app.denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val home = startHome()
        val tab = home.tab<TracksFragment>()

        tab.binding.songsRecycler.row(1).performClick()
        idleMain()
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Robolectric shows the request as a started activity with the request-permissions action.
        // Reading it also takes it off the queue, so the later read gets the player intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).nextStartedActivity.action)

        app.grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The grant is applied before the result is delivered, so a check the screen makes on
        // return also sees it.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idleMain()

        // The player starts only after the granted result.
        assertEquals(PlayerScreen::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
