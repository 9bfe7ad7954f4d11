/*
 * Sets up the host side of each test. Before a test, the Device rule grants permissions, gives the
 * media store a fresh folder of WAV files and resets process-wide statics; after it, the rule
 * stops Koin. Songs are written through songs(), which also registers each file's length with
 * Robolectric's media player so that playback sees it. idleMain, waitFor and await run the main
 * looper in real-time loops, so work on other threads can post its answers back.
 */
package testutil

import android.Manifest
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.AppState
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.mediastore.FolderMediaStoreProvider
import stubs.mediastore.WavWriter
import java.io.File

/** A song file the device holds: [path] under the music folder, its tags and its length. */
data class Song(val path: String, val title: String, val artist: String, val album: String, val millis: Long = 31_000)

/**
 * The host's part in tests: the permissions a user grants, the device's media store (the stubs provider over a
 * folder of real WAV files) and Robolectric's media player told about those files. Stops Koin after each test,
 * since each test's application starts it again.
 */
class Device : ExternalResource() {

    /**
     * Set in before() for each test; it can only be read after the rule has run.
     */
    lateinit var music: File
        private set

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        // Clears any files an earlier test left, then makes the folder again.
        music = File(app.getExternalFilesDir(null), "Music").apply { deleteRecursively(); mkdirs() }
        // The folder has to be set before the provider is set up, so that its queries read this
        // test's files.
        FolderMediaStoreProvider.folder = music
        Robolectric.setupContentProvider(FolderMediaStoreProvider::class.java, FolderMediaStoreProvider.AUTHORITY)
        // Process-wide statics outlive a test as they never outlive a device's process: the queue, the local
        // broadcasts (an earlier test's services still listen there), and the click debounce (a device's clock
        // never goes back, but each test's starts again).
        AppState.tracks.clear()
        // Nulls the singleton, so the next getInstance builds a new one with no old receivers.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // Zeroed so that a click time left by an earlier test, whose clock ran further, cannot
        // block taps in this one.
        Class.forName("app.common.ToastUtilsKt").getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    override fun after() {
        // Each test's application starts Koin again, so the global context has to be stopped
        // between tests.
        stopKoin()
    }

    /** Writes each song as a tagged WAV file and tells the media player about it; returns the files. */
    fun songs(vararg songs: Song): List<File> = songs.map { song ->
        WavWriter.write(File(music, song.path), song.title, song.artist, song.album, song.millis).also {
            // Registers the length in ms as an Int with no preparation delay, keyed by the file's
            // absolute path.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.absolutePath), ShadowMediaPlayer.MediaInfo(song.millis.toInt(), 0))
        }
    }

    /** Two albums by two artists in two folders. */
    fun library(): List<File> = songs(
        Song("Rock/one.wav", "One", "Ann", "First"),
        Song("Rock/two.wav", "Two", "Ann", "First"),
        Song("Jazz/three.wav", "Three", "Bob", "Second"),
        Song("Jazz/four.wav", "Four", "Bob", "Second"),
    )
}

/** Runs the main looper's due tasks, waiting up to [millis] of real time for background work to post back. */
fun idleMain(millis: Long = 300) {
    // Measured in real time, not on the looper's clock: idle runs only the tasks already due.
    val end = System.currentTimeMillis() + millis
    // The do-while runs the due tasks at least once, even when millis is 0.
    do {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    } while (System.currentTimeMillis() < end)
}

/** Runs the main looper until [done] holds (background work posting back), failing after 10 s. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    // Each round idles for 20 ms of real time.
    while (!done() && System.currentTimeMillis() < end) idleMain(20)
    // Checks done once more, so a timeout fails with the message.
    assertTrue("timed out", done())
}

/** Runs [call] and returns what it hands its callback (posted to the main looper by the repository). */
fun <T> await(call: ((T) -> Unit) -> Unit): T {
    var result: Result<T>? = null
    // The callback may fire inside call itself, in which case the loop below never runs.
    call { result = Result.success(it) }
    val end = System.currentTimeMillis() + 10_000
    while (result == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // After 10 s with no answer, result is still null and this line throws.
    return result!!.getOrThrow()
}
