/*
 * Covers PlayerService, mostly without its screen. playing() scans the library and runs a start
 * intent for one track. Each test then drives the service through local-broadcast controls,
 * notification actions, media buttons, system broadcasts or sensor events. It asserts on the
 * shadow MediaPlayer's state, the AppState.tracks queue, preferences and the repository. The queue
 * fills in the background, so tests that read it first wait for all four tracks. Play modes and
 * feature switches are set through prefs() before the control that should honour them is sent.
 */
package playback

import android.app.Notification
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.widget.TextView
import app.common.AppState
import app.player.MediaButtonCallback
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import common.MediaButtonIntentReceiver
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.util.DataSource
import testutil.Device
import testutil.SpeedMediaPlayer
import testutil.await
import testutil.idleMain
import testutil.repository
import testutil.scanLibrary
import testutil.waitFor

/** PlayerService: what it plays, the queue it keeps, what it records, and the system's ways to drive it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpeedMediaPlayer::class])
class PlayerServiceTest {

    @get:Rule
    val device = Device()

    private lateinit var tracks: List<TracksInfo>

    private fun track(title: String) = tracks.first { it.name == title }

    /** The library scanned and the service playing [title] from the tracks list. */
    private fun playing(title: String = "one") = device.library().let {
        tracks = scanLibrary()
        runService(startIntent(track(title)))
    }

    /**
     * The shadow's state tells PAUSED apart from other non-playing states, which isPlaying alone
     * cannot.
     */
    private val PlayerService.state get() = shadowOf(mediaPlayer).state

    @Test
    fun aTrackStartedAsTheTracksTabStartsItPlaysInTheServiceAndIsRecorded() {
        device.library()
        tracks = scanLibrary()
        val screen = Robolectric.buildActivity(PlayerScreen::class.java, playerIntent(track("two"))).setup().get()
        idleMain()

        // The screen only asked for the start; running it is what makes the service play.
        val service = runStartedService().get()

        assertTrue(service.mediaPlayer.isPlaying)
        assertEquals(DataSource.toDataSource(track("two").songPath), shadowOf(service.mediaPlayer).dataSource)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(track("two").songTitle, notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Ann", notification.extras.getString(Notification.EXTRA_TEXT))
        // The queue is the source the track was started from: the whole tracks list.
        waitFor { AppState.tracks.size == 4 }
        assertEquals(tracks.map { it.songPath }, AppState.tracks.map { it.songPath })
        // The last track is saved as playing, and the play is counted in the history.
        waitFor { await<RecentTrack?> { repository().fetchLastTrackInfo(it) }?.playingStatus == true }
        assertEquals(track("two").songPath, await<RecentTrack?> { repository().fetchLastTrackInfo(it) }!!.songPath)
        waitFor { await<Int> { repository().getSongCounterFromHistory(track("two").songPath, it) } == 1 }
        assertEquals(track("two").songTitle, screen.findViewById<TextView>(R.id.trackTitle).text.toString())
    }

    @Test
    fun nextFollowsThePlayModeAndWrapsAtTheEndOfTheQueue() {
        val service = playing("four").get()
        waitFor { AppState.tracks.size == 4 }
        // Indices come from the service's queue, so the wrap checks hold whatever order the queue
        // uses.
        val order = AppState.tracks.map { it.name }

        // Loop-all (the default): the next track, and after the last one the first.
        prefs().putString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.value, EnumsMediaPlayer.LOOP_ALL.value)
        val start = order.indexOf("four")
        sendControl(EnumsMediaPlayer.NEXT_TRACK.value)
        // (start + 1) % 4 wraps past the end: if four sits at index 3, the next track is at index
        // 0.
        assertEquals(order[(start + 1) % 4], service.title)
        assertTrue(service.mediaPlayer.isPlaying)

        // Repeat-one: a finished track plays again, the next button still moves on.
        prefs().putString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.value, EnumsMediaPlayer.REPEAT_ONE.value)
        val current = service.title
        // The 32 s of looper time must carry the track to its end, so that completion picks what
        // plays next. Under repeat-one that is the same track.
        passTime(32_000)
        assertEquals(current, service.title)
        assertTrue(service.mediaPlayer.isPlaying)
        sendControl(EnumsMediaPlayer.NEXT_TRACK.value)
        // The next button ignores repeat-one and moves to the following queue entry.
        assertEquals(order[(order.indexOf(current) + 1) % 4], service.title)

        // Loop-all again: a finished track moves on by itself.
        prefs().putString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.value, EnumsMediaPlayer.LOOP_ALL.value)
        val before = service.title
        passTime(32_000)
        assertEquals(order[(order.indexOf(before) + 1) % 4], service.title)

        // Shuffle: every next is a track of the queue.
        prefs().putString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.value, EnumsMediaPlayer.SHUFFLE.value)
        // Shuffled order is not predictable, so each skip is only checked to stay inside the queue
        // and keep playing.
        repeat(5) {
            sendControl(EnumsMediaPlayer.NEXT_TRACK.value)
            assertTrue(service.title in order)
            assertTrue(service.mediaPlayer.isPlaying)
        }
    }

    @Test
    fun previousFromTheFirstTrackWrapsToTheLast() {
        val service = playing("one").get()
        waitFor { AppState.tracks.size == 4 }
        val order = AppState.tracks.map { it.name }
        // Presses previous once per position before one to reach the queue's first entry, e.g. two
        // presses when one sits at index 2.
        repeat(order.indexOf("one")) { sendControl(EnumsMediaPlayer.PREVIOUS_TRACK.value) }
        assertEquals(order.first(), service.title)

        // One more previous from the first entry must wrap to the last.
        sendControl(EnumsMediaPlayer.PREVIOUS_TRACK.value)

        assertEquals(order.last(), service.title)
        assertTrue(service.mediaPlayer.isPlaying)
    }

    @Test
    fun forcedNextRemovesTheTrackAndSkipsOnlyWhenItIsTheCurrentOne() {
        val service = playing("one").get()
        waitFor { AppState.tracks.size == 4 }
        val order = AppState.tracks.map { it.name }
        val other = order.first { it != "one" }

        // Removing a track other than the current one only shrinks the queue, and one keeps
        // playing.
        sendControl(EnumsMediaPlayer.NEXT_TRACK_FORCEFULLY.value, track(other))
        assertEquals(order - other, AppState.tracks.map { it.name })
        assertEquals("one", service.title)

        val left = AppState.tracks.map { it.name }
        sendControl(EnumsMediaPlayer.NEXT_TRACK_FORCEFULLY.value, track("one"))
        assertEquals(left - "one", AppState.tracks.map { it.name })
        // The track that slid into the removed one's place plays.
        assertEquals(left[(left.indexOf("one") + 1) % left.size], service.title)
        assertTrue(service.mediaPlayer.isPlaying)
    }

    @Test
    fun theNotificationsActionsDriveTheService() {
        val controller = playing("one")
        val service = controller.get()
        // Reads the actions from the notification posted under this id, or from the last
        // foreground notification when none was posted under it.
        fun actions() = (shadowOf(app().getSystemService(android.app.NotificationManager::class.java))
            .getNotification(803) ?: shadowOf(service).lastForegroundNotification).actions

        // While playing there are three actions, and index 1 pauses. Once paused, a fourth
        // appears.
        assertEquals(3, actions().size)
        actions()[1].actionIntent.send()
        idleMain()
        assertEquals(ShadowMediaPlayer.State.PAUSED, service.state)
        // Paused, the notification also offers to close the player.
        assertEquals(4, actions().size)

        actions()[2].actionIntent.send()
        idleMain()
        assertFalse(service.title == "one")
        assertTrue(service.mediaPlayer.isPlaying)

        // Index 2 skipped to a playing track, so index 1 pauses again. That brings back index 3,
        // which closes the player and stops the service.
        actions()[1].actionIntent.send()
        idleMain()
        actions()[3].actionIntent.send()
        idleMain()
        assertEquals(PlayerService::class.java.name, shadowOf(app()).nextStoppedService.component!!.className)
    }

    @Test
    fun mediaButtonsReachTheServiceThroughTheReceiverAndTheSession() {
        val controller = playing("one")
        val service = controller.get()
        // A key press goes as a broadcast to MediaButtonIntentReceiver, which requests a service
        // start. That recorded start is then delivered to the running service.
        fun press(code: Int) = app().sendBroadcast(
            Intent(Intent.ACTION_MEDIA_BUTTON).setClass(app(), MediaButtonIntentReceiver::class.java)
                .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, code))
        ).also { idleMain(); controller.deliver(shadowOf(app()).nextStartedService) }

        press(KeyEvent.KEYCODE_MEDIA_PAUSE)
        assertEquals(ShadowMediaPlayer.State.PAUSED, service.state)
        press(KeyEvent.KEYCODE_MEDIA_PLAY)
        assertTrue(service.mediaPlayer.isPlaying)
        press(KeyEvent.KEYCODE_MEDIA_NEXT)
        assertFalse(service.title == "one")

        // The media session's callback: a play/pause key toggles, next skips.
        val callback = MediaButtonCallback(service)
        // Sends a key's down and up through the session callback, then delivers the service start
        // it requested.
        fun sessionKey(code: Int) {
            val key = Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, code))
            callback.onMediaButtonEvent(key)
            callback.onMediaButtonEvent(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_UP, code)))
            controller.deliver(shadowOf(app()).nextStartedService)
        }
        sessionKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        assertEquals(ShadowMediaPlayer.State.PAUSED, service.state)
        val title = service.title
        sessionKey(KeyEvent.KEYCODE_MEDIA_NEXT)
        assertFalse(service.title == title)
        assertTrue(service.mediaPlayer.isPlaying)
    }

    @Test
    fun aHeadsetButtonTogglesOnceAndSkipsWhenPressedTwiceQuickly() {
        val controller = playing("one")
        val service = controller.get()
        val callback = MediaButtonCallback(service)
        // Sends down and up for the headset hook, with both event times set to time, then delivers
        // the start it produced.
        fun hook(time: Long) {
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) callback.onMediaButtonEvent(
                Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(time, time, action, KeyEvent.KEYCODE_HEADSETHOOK, 0))
            )
            controller.deliver(shadowOf(app()).nextStartedService)
        }

        // A single press pauses. A second press 200 ms later counts as a double press and skips to
        // another track, which plays.
        hook(10_000)
        assertEquals(ShadowMediaPlayer.State.PAUSED, service.state)
        hook(10_200)
        assertFalse(service.title == "one")
        assertTrue(service.mediaPlayer.isPlaying)
    }

    @Test
    fun aPausedCurrentFirstTrackRemovedInRepeatOneLoadsTheTrackThatTookItsPlace() {
        val service = playing("one").get()
        waitFor { AppState.tracks.size == 4 }
        val order = AppState.tracks.map { it.name }
        // Walks back to the queue's first entry and pauses it through the play/pause control
        // before switching to repeat-one.
        repeat(order.indexOf("one")) { sendControl(EnumsMediaPlayer.PREVIOUS_TRACK.value) }
        sendControl(EnumsMediaPlayer.PLAY_PAUSE_CONTROLS.value, service.activeTrack, source = EnumsMediaPlayer.TRACKS.value)
        prefs().putString(EnumsMediaPlayer.SHUFFLE_PREFERENCE.value, EnumsMediaPlayer.REPEAT_ONE.value)

        // Removing that current first entry must load order[1], the entry that slides into its
        // place, and leave it paused.
        sendControl(EnumsMediaPlayer.NEXT_TRACK_FORCEFULLY.value, track(order.first()))

        assertEquals(order[1], service.title)
        assertFalse(service.mediaPlayer.isPlaying)
    }

    @Test
    fun aDestroyedServiceStopsListeningForShakesAndEndsItsSleepTimer() {
        val sensors = app().getSystemService(SensorManager::class.java)
        // Added before the service starts, so the shake control finds an accelerometer to listen
        // to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val controller = playing()
        sendControl(EnumsMediaPlayer.SHAKE_TO_CHANGE_MUSIC.value, shake = true)
        sendControl(EnumsMediaPlayer.STARTING_SLEEP_TIMER.value, sleep = 60_000)
        passTime(2_000)
        // Two seconds in, the shake listener is registered and the one-minute timer is running.
        assertTrue(shadowOf(sensors).listeners.isNotEmpty())

        controller.destroy()
        // The timer text is cleared after destroy. A timer still running would write it again
        // within the next five seconds.
        repository().sleepTimerText.value = null
        passTime(5_000)

        assertTrue(shadowOf(sensors).listeners.isEmpty())
        assertEquals(null, repository().sleepTimerText.value)
    }

    @Test
    fun anUnpluggedHeadsetPauses() {
        val service = playing().get()
        // In the headset-plug broadcast, state 1 means plugged and 0 unplugged.
        fun headset(state: Int) = app().sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state)).also { idleMain() }

        headset(1)
        assertTrue(service.mediaPlayer.isPlaying)
        headset(0)
        assertEquals(ShadowMediaPlayer.State.PAUSED, service.state)
    }

    @Test
    fun aRingingPhoneStopsPlaybackOnlyWhenTheSettingIsOn() {
        val service = playing().get()
        fun ring() = app().sendBroadcast(
            Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
        ).also { idleMain() }

        // With the stop-on-call setting not yet on, a ringing phone is ignored.
        ring()
        assertTrue(service.mediaPlayer.isPlaying)
        prefs().putBoolean(EnumsMediaPlayer.STOP_MUSIC_ON_CALL.value, true)
        ring()
        assertEquals(ShadowMediaPlayer.State.PAUSED, service.state)
    }

    @Test
    fun aBluetoothConnectionStartsPlaybackWhenTheSettingIsOn() {
        val service = playing().get()
        // Playback is paused first, so a connection that resumes it shows in the state.
        sendControl(EnumsMediaPlayer.PLAY_PAUSE_CONTROLS.value, service.activeTrack, source = EnumsMediaPlayer.TRACKS.value)
        assertEquals(ShadowMediaPlayer.State.PAUSED, service.state)
        fun connect() = app().sendBroadcast(Intent(BluetoothDevice.ACTION_ACL_CONNECTED)).also { idleMain() }

        connect()
        assertEquals(ShadowMediaPlayer.State.PAUSED, service.state)
        prefs().putBoolean(EnumsMediaPlayer.BLUETOOTH_CONNECTIVITY.value, true)
        connect()
        assertTrue(service.mediaPlayer.isPlaying)
    }

    @Test
    fun aShakeChangesTheTrackWhenShakeIsOnAndStrongEnoughForTheSensitivity() {
        val sensors = app().getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        val service = playing("one").get()
        // Each shake waits 2 s, then sends two identical accelerometer readings of g times 9.81
        // along x; 3 g gives 29.43.
        fun shake(g: Float) {
            passTime(2000)
            repeat(2) {
                shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(g * 9.81f, 0f, 0f)).build()
                )
            }
            idleMain()
        }

        // With shake never switched on, even a 3 g shake changes nothing.
        shake(3f)
        assertEquals("one", service.title)

        // On, at the hard sensitivity: a moderate shake is not enough, a hard one skips.
        prefs().putInt(EnumsMediaPlayer.SHAKE_VALUE.value, 2)
        sendControl(EnumsMediaPlayer.SHAKE_TO_CHANGE_MUSIC.value, shake = true)
        shake(2.5f)
        assertEquals("one", service.title)
        shake(3f)
        assertFalse(service.title == "one")
        assertTrue(service.mediaPlayer.isPlaying)

        // Switching shake off must unregister the service's sensor listener.
        sendControl(EnumsMediaPlayer.SHAKE_TO_CHANGE_MUSIC.value, shake = false)
        assertTrue(shadowOf(sensors).listeners.isEmpty())
    }
}
