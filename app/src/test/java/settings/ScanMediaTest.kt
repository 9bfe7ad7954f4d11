/*
 * Drives the scan-media screen end to end. Each test writes WAV songs through the Device rule.
 * scanWith opens the screen from the settings, taps any ignore options and starts the scan. It
 * then waits for the completion message and reads the library's sorted titles. The titles checked
 * are the file names, not the tag titles the songs are written with.
 */
package settings

import android.widget.TextView
import app.ui.ScanMediaFragment
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.mediastore.WavWriter
import testutil.Device
import testutil.Song
import java.io.File

/** Scan media: rescans the device's songs into the library, leaving out what the ignore options name. */
@RunWith(RobolectricTestRunner::class)
class ScanMediaTest {

    @get:Rule
    val device = Device()

    /** Opens scan media from the settings, taps the given ignore options, scans; answers the library's titles. */
    private fun scanWith(vararg options: Int): List<String> {
        val home = openSettings()
        home.tap(R.id.scanMediaBtn)
        // The settings button must have swapped in the scan screen before its options can be
        // tapped.
        assertTrue(home.opened is ScanMediaFragment)
        options.forEach { home.tap(it) }
        // The same id, now on the scan screen, starts the scan, so the options have to be tapped
        // before this line.
        home.tap(R.id.scanMediaBtn)
        val message = home.findViewById<TextView>(R.id.toastText)
        // The scan finishes on background work, so the main looper's clock is run until the
        // completion text appears, for up to 15 s.
        until { message.text == home.getString(R.string.scanCompleted) }
        return libraryTitles()
    }

    @Test
    fun scanFillsTheLibraryWithTheDevicesSongsButTheShortOnes() {
        device.library()
        device.songs(Song("Jingles/jingle.wav", "Jingle", "Ann", "First", 20_000))

        // With no option tapped, the four 31 s library songs are kept and the 20 s jingle is left
        // out; the titles come back sorted by name.
        assertEquals(listOf("four.wav", "one.wav", "three.wav", "two.wav"), scanWith())
    }

    @Test
    fun ignoringSongsUnderAMinuteKeepsOnlyLongerOnes() {
        device.songs(Song("a/short.wav", "Short", "Ann", "First", 31_000), Song("a/long.wav", "Long", "Ann", "First", 61_000))

        // With this option, 31 s falls under the minute and is dropped, while 61 s stays.
        assertEquals(listOf("long.wav"), scanWith(R.id.ignoreLessThen60))
    }

    @Test
    fun ignoringSmallFilesLeavesThemOut() {
        device.songs(Song("a/big.wav", "Big", "Ann", "First"))
        // 31 s of 40 Hz samples: a file under 5000 bytes.
        val small = WavWriter.write(File(device.music, "a/small.wav"), "Small", "Ann", "First", 31_000, 40)
        // This file is written without Device.songs, so its length is registered with the player
        // here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(small.absolutePath), ShadowMediaPlayer.MediaInfo(31_000, 0))

        assertEquals(listOf("big.wav"), scanWith(R.id.ignoreSize))
    }

    @Test
    fun ignoringTheWavExtensionLeavesWavSongsOut() {
        device.library()

        // Every library song is a .wav, so all of them are left out.
        assertEquals(emptyList<String>(), scanWith(R.id.ignoreExtension))
    }
}
