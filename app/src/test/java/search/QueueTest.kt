/*
 * Tests the now-playing queue, which opens as a `SearchFragment` over the home screen or over the
 * player screen. `playing` starts `PlayerService` directly with one track and the TRACKS type, and
 * lists it as a running service in the ActivityManager shadow. It then waits until
 * `AppState.tracks` holds all four scanned tracks and the saved last-track record names that track
 * as playing. The tests compare the queue's rows with `AppState.tracks`. A tapped row starts
 * `PlayerScreen` when the queue is open over the home screen; over the player screen it plays in
 * the service and the queue closes. Dragging a row by its handle reorders both the list and the
 * service's order.
 */
package search

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppState
import app.common.sendPlayerBroadcast
import app.ui.SearchFragment
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testutil.Device
import testutil.SpeedMediaPlayer
import testutil.await
import testutil.idleMain
import testutil.repository
import testutil.row
import testutil.scanLibrary
import testutil.waitFor
import java.util.concurrent.TimeUnit

/** The now-playing queue, opened from the home screen's bar or the player screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpeedMediaPlayer::class])
class QueueTest {

    @get:Rule
    val device = Device()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by `playing`, and read by tests afterwards, so `playing` must run first.
     */
    private lateinit var tracks: List<TracksInfo>

    /** The service playing [title] (else the first track) from the tracks list, as the tracks tab starts it; its queue is the whole list. */
    private fun playing(title: String? = null): ServiceController<PlayerService> {
        device.library()
        tracks = scanLibrary()
        // With a null title the predicate holds for every track, so the first scanned track is
        // chosen. A title with no match makes `first` throw.
        val track = tracks.first { title == null || it.songTitle == title }
        val start = Intent(app, PlayerService::class.java).putExtra("songObjectToPlayed", track)
            .putExtra("type", EnumsMediaPlayer.TRACKS.value).putExtra("typeName", "")
        // Delivers the start intent with flags 0 and start id 1.
        val controller = Robolectric.buildService(PlayerService::class.java, start).create().startCommand(0, 1)
        // Reports the player service as running to the ActivityManager shadow, so code that asks
        // for running services finds it.
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, PlayerService::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        // Both conditions are needed. A size of four shows the whole list became the queue, and
        // the recent-track record, matched by path, shows the service saved this track with a
        // playing status.
        waitFor {
            AppState.tracks.size == 4 &&
                await<RecentTrack?> { repository().fetchLastTrackInfo(it) }?.let { it.songPath == track.songPath && it.playingStatus == true } == true
        }
        return controller
    }

    /** The home screen with the bar's queue button tapped; returns the queue's list. */
    private fun homeQueue(): Pair<HomeScreen, RecyclerView> {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        idleMain()
        // The home screen's queue button opens the queue as the fragment shown over the tabs.
        home.music.binding.currentlyPlayedList.performClick()
        idleMain()
        // The cast throws if no `SearchFragment` is shown over the tabs.
        return home to (home.opened as SearchFragment).requireView().findViewById(R.id.searchedRecyclerview)
    }

    private fun RecyclerView.title(position: Int) = row(position).findViewById<TextView>(R.id.trackTitle)

    @Test
    fun theBarsQueueListsThePlayingQueueHighlightsTheTrackAndPlaysATappedOne() {
        playing("two.wav")
        val (_, list) = homeQueue()

        // Compared as lists: the rows must follow the queue's order, not just hold the same
        // titles.
        assertEquals(AppState.tracks.map { it.songTitle }, list.titles())
        val two = list.titles().indexOf("two.wav")
        // Only the playing row is yellow and shows the played animation; the other three rows are
        // white, with the animation gone.
        for (i in 0 until 4) {
            val colour = if (i == two) R.color.yellow_dark else R.color.white
            assertEquals(app.getColor(colour), list.title(i).currentTextColor)
            assertEquals(if (i == two) View.VISIBLE else View.GONE, list.row(i).findViewById<View>(R.id.trackPlayedAnimation).visibility)
        }

        val four = list.titles().indexOf("four.wav")
        // From the home screen a tap does not play in place. It starts `PlayerScreen` with the
        // track and the TRACKS type as extras.
        list.row(four).performClick()
        val player = shadowOf(app).nextStartedActivity
        assertEquals(PlayerScreen::class.java.name, player.component!!.className)
        assertEquals("four.wav", (player.getSerializableExtra("songObjectToPlayed") as TracksInfo).songTitle)
        assertEquals(EnumsMediaPlayer.TRACKS.value, player.getStringExtra("type"))
    }

    @Test
    fun onThePlayerScreenATappedQueueRowPlaysInTheServiceAndTheQueueCloses() {
        val service = playing("one.wav").get()
        // Opens the player screen as the tracks tab would, not from a notification and not in
        // drive mode.
        val intent = Intent(app, PlayerScreen::class.java).putExtra("IS_FROM_NOTIFICATION", false)
            .putExtra("songObjectToPlayed", tracks.first { it.songTitle == "one.wav" }).putExtra("type", EnumsMediaPlayer.TRACKS.value)
            .putExtra("typeName", "").putExtra("isDriveMode", false)
        val screen = Robolectric.buildActivity(PlayerScreen::class.java, intent).setup().get()
        idleMain()

        screen.findViewById<View>(R.id.queueBtn).performClick()
        idleMain()
        val queue = screen.supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value) as SearchFragment
        val list = queue.requireView().findViewById<RecyclerView>(R.id.searchedRecyclerview)
        assertEquals(AppState.tracks.map { it.songTitle }, list.titles())

        // Here the tap plays in the running service, so the test waits for the service's active
        // track instead of a started activity.
        list.row(list.titles().indexOf("three.wav")).performClick()
        waitFor { service.activeTrack.songTitle == "three.wav" }
        // Once the tapped track plays, the queue fragment is gone.
        assertNull(screen.supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value))
    }

    @Test
    fun leavingThePlayersQueueRightAfterOpeningItReturnsToThePlayer() {
        // No service is started, so the player screen runs with only the scanned library.
        device.library()
        val intent = Intent(app, PlayerScreen::class.java).putExtra("songObjectToPlayed", scanLibrary()[0])
            .putExtra("type", EnumsMediaPlayer.TRACKS.value).putExtra("typeName", "")
        val screen = Robolectric.buildActivity(PlayerScreen::class.java, intent).setup().get()
        idleMain()

        // Back right away: the queue opens (resumes) and is left in the same step.
        screen.findViewById<View>(R.id.queueBtn).performClick()
        // Back is pressed before the looper runs. Idling for 300 ms then lets the pending fragment
        // work settle, after which no queue must remain.
        screen.onBackPressed()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertNull(screen.supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value))
    }

    @Test
    fun draggingARowByItsHandleReordersTheQueueThePlayerFollows() {
        val service = playing().get()
        val (_, list) = homeQueue()
        val before = AppState.tracks.map { it.songTitle }
        assertEquals(tracks[0].songTitle, before[0])

        // Press the first row's handle and drag it down past two rows, then let go.
        list.layOut()
        val handle = list.row(0).findViewById<View>(R.id.trackOptions)
        // The handle's `left` is relative to its parent, so the parent's offset is added to get
        // list coordinates for the handle's centre.
        val x = handle.left + handle.width / 2f + (handle.parent as View).left
        val y = list.row(0).top + list.row(0).height / 2f
        val rowHeight = list.row(0).height
        // Every event shares one down time, as the events of a single gesture do.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, dy: Float) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy, 0))
            // Laying out after each event lets the list move its rows before the next event
            // arrives.
            list.layOut()
        }
        touch(MotionEvent.ACTION_DOWN, 0f)
        // The moves go to 1, 1.1 and 2.1 row heights below the press point. With a 200 px row,
        // that is 1, 220 and 420 px, ending past two rows.
        touch(MotionEvent.ACTION_MOVE, 1f)
        touch(MotionEvent.ACTION_MOVE, rowHeight * 1.1f)
        touch(MotionEvent.ACTION_MOVE, rowHeight * 2.1f)
        touch(MotionEvent.ACTION_UP, rowHeight * 2.1f)
        // Lets the drop settle before the order is checked.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)

        // With the starting order A, B, C, D, moving A down two places gives B, C, A, D.
        val after = listOf(before[1], before[2], before[0], before[3])
        assertEquals(after, AppState.tracks.map { it.songTitle })
        assertEquals(after, list.titles())
        // Rows are bound again: the moved row plays its own track.
        list.row(2).performClick()
        assertEquals(before[0], (shadowOf(app).nextStartedActivity.getSerializableExtra("songObjectToPlayed") as TracksInfo).songTitle)
        // The service plays on in the new order: after the playing track comes what now follows it.
        sendPlayerBroadcast(app, EnumsMediaPlayer.NEXT_TRACK.value, "", null, null, "", 0L, false, false)
        idleMain()
        assertEquals(before[3], service.activeTrack.songTitle)
    }
}
