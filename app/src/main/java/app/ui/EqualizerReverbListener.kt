/*
 * Turns the reverb knob's position into a reverb preset, kept in the host's mBassStrength field
 * and the model, then applied and remembered as reverbProgress.
 */
package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.others.equalizer.AnalogController

class EqualizerReverbListener(private val equalizerHost: EqualizerFragment) :
    AnalogController.OnProgressChangedListener {
    override fun onProgressChanged(progress: Int) {
        // Maps the knob position (0..19) onto the reverb presets (0..6).
        equalizerHost.mBassStrength = (progress * 6 / 19).toShort()

        // Integer division, so progress 10 gives 60 / 19 = 3. The model is updated before
        // applying, so it keeps the preset even when applying throws.
        equalizerHost.model?.reverbPreset = equalizerHost.mBassStrength
        try {
            equalizerHost.reverb!!.preset = equalizerHost.mBassStrength
        } catch (e: Exception) {
            e.printStackTrace()
        }
        equalizerHost.reverbProgress = progress
    }
}
