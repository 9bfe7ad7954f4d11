/*
 * Listens to the seek bar for one equalizer band, where progress is an offset from minLevel, so
 * level = minLevel + progress. Each move writes the level to the equalizer and to the host's
 * points, saveLevels and model arrays, all indexed by the seek bar's view id.
 */
package app.ui

import android.widget.SeekBar
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer

class EqualizerBandSeekListener(
    private val equalizerHost: EqualizerFragment,
    private val bandIndex: Short,
    private val minLevel: Short
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        sb: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        // An UnsupportedOperationException from setBandLevel is swallowed, and the level is read
        // back below anyway. Example: minLevel -1500 and progress 900 request -600.
        try {
            equalizerHost.equalizer!!.setBandLevel(
                bandIndex, (minLevel + progress).toShort()
            )
        } catch (e: UnsupportedOperationException) {
        }
        // points holds the level the equalizer reports; saveLevels holds the requested one.
        equalizerHost.points[sb.id] =
            (equalizerHost.equalizer!!.getBandLevel(bandIndex) - minLevel).toFloat()
        equalizerHost.saveLevels[sb.id] = progress + minLevel
        equalizerHost.model?.
        seekbarpos!![sb.id] = progress + minLevel
    }

    /**
     * Touching any band starts a custom curve, so preset position 0 is shown and stored in
     * preferences, host and model.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        equalizerHost.applyTextTints(0)
        equalizerHost.preferences.remove(EnumsMediaPlayer.PRESET_POSITION_PREFERENCE.value)
        equalizerHost.presetPosition = (0)
        equalizerHost.model?.presetPos = 0
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
