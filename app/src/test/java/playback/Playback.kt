/*
 * Shared helpers for the playback tests. They build the intents the app's screens send and run a
 * recorded PlayerService start through a ServiceController, marking it running in the activity
 * manager. They also hand later starts and local-broadcast controls to that same service and move
 * main-looper time forward. Helpers that act on the app idle the main looper afterwards, so
 * callers can assert at once.
 */
package playback

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.common.PreferenceHelper
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import testutil.idleMain
import java.time.Duration

fun app(): Application = RuntimeEnvironment.getApplication()
/**
 * Resolved from Koin's global context, so this throws while Koin is stopped.
 */
fun prefs(): PreferenceHelper = GlobalContext.get().get()

/** The intent the tracks tab opens the player with (OpenPlayerAction). */
fun playerIntent(track: TracksInfo, type: String = EnumsMediaPlayer.TRACKS.value, typeName: String = ""): Intent =
    Intent(app(), PlayerScreen::class.java).putExtra("IS_FROM_NOTIFICATION", false).putExtra("songObjectToPlayed", track)
        .putExtra("type", type).putExtra("typeName", typeName).putExtra("isDriveMode", false)

/** The service start intent a player sends for [track] of the source [type]. */
fun startIntent(track: TracksInfo, type: String = EnumsMediaPlayer.TRACKS.value, typeName: String = ""): Intent =
    Intent(app(), PlayerService::class.java).putExtra("songObjectToPlayed", track).putExtra("type", type).putExtra("typeName", typeName)

/** Runs a service start (Robolectric only records it) and tells the activity manager it runs, as a device does. */
fun runService(intent: Intent): ServiceController<PlayerService> {
    // The first delivery uses start id 1. running(true) follows so the activity manager lists the
    // service as live, and idling lets the work posted by the start finish.
    val controller = Robolectric.buildService(PlayerService::class.java, intent).create().startCommand(0, 1)
    running(true)
    idleMain()
    return controller
}

/** Runs the service start the app asked for last. */
fun runStartedService(): ServiceController<PlayerService> = runService(shadowOf(app()).nextStartedService)

/** Hands a later start (an action or a new track) to the running service. */
fun ServiceController<PlayerService>.deliver(intent: Intent) {
    // Every later delivery reuses start id 2. withIntent swaps the intent that the controller
    // passes to onStartCommand.
    withIntent(intent).startCommand(0, 2)
    idleMain()
}

/**
 * Replaces the activity manager's whole list of running services: PlayerService alone when true,
 * nothing when false.
 */
fun running(isRunning: Boolean) {
    val services = if (isRunning) listOf(ActivityManager.RunningServiceInfo().apply {
        service = ComponentName(app(), PlayerService::class.java)
    }) else emptyList()
    shadowOf(app().getSystemService(ActivityManager::class.java)).setServices(services)
}

/** A track by its file's name ("one" for Rock/one.wav). */
val TracksInfo.name: String get() = java.io.File(songPath).nameWithoutExtension

/** The file name of the track the service has loaded. */
val PlayerService.title: String get() = activeTrack.name

/** Sends a control to the service the way the app's screens do (local broadcast). */
fun sendControl(
    type: String, track: TracksInfo? = null, seek: String = "", sleep: Long = 0L, forward: Boolean = false,
    shake: Boolean = false, source: String? = null,
) {
    // Idling afterwards delivers the broadcast on the main looper before the caller asserts.
    app.common.sendPlayerBroadcast(app(), type, seek, track, source, "", sleep, forward, shake)
    idleMain()
}

/** Main-looper time passes (timers, the media player's playback, the tap gate). */
fun passTime(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Idles the main looper until [condition] holds (background database work posts back). */
