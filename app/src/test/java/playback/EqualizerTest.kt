/*
 * Drives the player's equalizer panel against an audio session whose equalizer and bass boost use
 * the two shadow engines below. The first test sets every control, closes the panel, reopens it
 * and reads each value back. The second leaves the panel before its delayed opening work runs. The
 * player screen must be set up and its service start run first, because the panel works on the
 * service's session.
 */
package playback

import android.media.audiofx.AudioEffect
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.common.AppState
import app.ui.EqualizerFragment
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioEffect
import org.robolectric.shadows.ShadowEqualizer
import testutil.Device
import testutil.SpeedMediaPlayer
import testutil.idleMain
import testutil.scanLibrary
import java.nio.ByteBuffer
import java.util.Optional

/**
 * Joins the four bytes of each int into one buffer, the same form a parameter key arrives in.
 * ByteBuffer equality compares remaining content, so an incoming key with equal bytes matches.
 */
private fun key(vararg param: Int): ByteBuffer = ByteBuffer.wrap(param.fold(ByteArray(0)) { bytes, p -> bytes + AudioEffect.intToByteArray(p) })
/**
 * Encodes each short with AudioEffect's helper and wraps the buffer in a present Optional, the
 * shape getDefaultParameter returns.
 */
private fun shorts(vararg value: Short): Optional<ByteBuffer> =
    Optional.of(ByteBuffer.wrap(value.fold(ByteArray(0)) { bytes, v -> bytes + AudioEffect.shortToByteArray(v) }))

/** The device's equalizer engine: five bands of -15..15 dB (Robolectric's has no level range). */
@Implements(Equalizer::class)
class EqualizerEngine : ShadowEqualizer() {
    // Only the level-range key is answered here, as a pair of shorts from -1500 to 1500. Every
    // other key falls through to the stock shadow.
    override fun getDefaultParameter(parameter: ByteBuffer): Optional<ByteBuffer> =
        if (parameter == key(Equalizer.PARAM_LEVEL_RANGE)) shorts(-1500, 1500) else super.getDefaultParameter(parameter)
}

/** The device's bass boost engine: strength supported, starting at 0 (Robolectric's has no defaults). */
@Implements(BassBoost::class)
class BassBoostEngine : ShadowAudioEffect() {
    /**
     * Keys are matched by content: strength-supported answers the int 1, strength answers the
     * short 0, and anything else goes to ShadowAudioEffect.
     */
    override fun getDefaultParameter(parameter: ByteBuffer): Optional<ByteBuffer> = when (parameter) {
        key(BassBoost.PARAM_STRENGTH_SUPPORTED) -> Optional.of(ByteBuffer.wrap(AudioEffect.intToByteArray(1)))
        key(BassBoost.PARAM_STRENGTH) -> shorts(0)
        else -> super.getDefaultParameter(parameter)
    }
}

/** The equalizer on the player's audio session: presets, bands, bass and reverb, saved and read back. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpeedMediaPlayer::class, EqualizerEngine::class, BassBoostEngine::class])
class EqualizerTest {

    @get:Rule
    val device = Device()

    @Test
    fun presetsBandsBassAndReverbApplyToTheSessionAndComeBackWhenReopened() {
        device.library()
        val one = scanLibrary().first { it.name == "one" }
        val screen = Robolectric.buildActivity(PlayerScreen::class.java, playerIntent(one)).setup().get()
        idleMain()
        // Robolectric only records the start the screen asked for, so it is run here before the
        // panel needs a media player.
        val service = runStartedService().get()
        // The cast throws if the tag is empty or holds another fragment, so a failed open fails
        // right here.
        fun open(): EqualizerFragment {
            screen.findViewById<View>(R.id.equalizerBtn).performClick()
            idleMain()
            return screen.supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value) as EqualizerFragment
        }
        // Sends a single ACTION_DOWN with no follow-up. Callers place it outside the knob, past
        // its right edge or above its top.
        fun touch(view: View, x: Float, y: Float) =
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))

        var equalizer = open()
        equalizer.binding.enableSwitch.performClick()
        assertTrue(prefs().getBoolean(EnumsMediaPlayer.EQUALIZER_SWITCH_PREFERENCE.value))
        assertEquals(service.mediaPlayer.audioSessionId, AppState.audioSessionId)
        assertTrue(equalizer.equalizer!!.enabled)

        equalizer.binding.jazz.performClick()
        assertEquals(7.toShort(), equalizer.equalizer!!.currentPreset)
        // Setting progress still reaches the fader's listener. The expected level is the progress
        // less the engine's 1500 lower bound: 2100 - 1500 = 600.
        equalizer.seekBarFader[0]!!.progress = 2100
        assertEquals(600.toShort(), equalizer.equalizer!!.getBandLevel(0))
        // The knobs: bass to the right (step 16), reverb straight up (step 10).
        val bass = equalizer.binding.controllerBass
        touch(bass, bass.width + 10f, bass.height / 2f)
        assertEquals(842.toShort(), equalizer.bassBoost!!.roundedStrength)
        val reverb = equalizer.binding.controller3D
        touch(reverb, reverb.width / 2f, -10f)
        assertEquals(3.toShort(), equalizer.model!!.reverbPreset)

        // The reopened panel is a new fragment, so every value checked below has to come back from
        // what was saved.
        screen.onBackPressedDispatcher.onBackPressed()
        idleMain()
        equalizer = open()

        assertEquals(2100, equalizer.seekBarFader[0]!!.progress)
        assertEquals(7.toShort(), equalizer.equalizer!!.currentPreset)
        // Bass is read back from the panel's model, while the reverb preset is read from the
        // reverb engine.
        assertEquals(842.toShort(), equalizer.model!!.bassStrength)
        assertEquals(3.toShort(), equalizer.reverb!!.preset)
        assertEquals(ContextCompat.getColor(screen, R.color.yellow_dark), equalizer.binding.jazz.currentTextColor)
    }

    @Test
    fun leavingTheEqualizerRightAfterItOpensKeepsThePlayerRunning() {
        device.library()
        val one = scanLibrary().first { it.name == "one" }
        val screen = Robolectric.buildActivity(PlayerScreen::class.java, playerIntent(one)).setup().get()
        idleMain()
        runStartedService()
        screen.findViewById<View>(R.id.equalizerBtn).performClick()
        // Commits the fragment without idling the main looper, so the delayed opening work is
        // still pending when back is pressed.
        screen.supportFragmentManager.executePendingTransactions()

        // Within the 250 ms after the screen resumed (before its opening slide has run).
        screen.onBackPressedDispatcher.onBackPressed()
        passTime(500)

        assertEquals(null, screen.supportFragmentManager.findFragmentByTag(EnumsMediaPlayer.FRAGMENT_OPENED.value))
    }
}
