/*
 * Turns the bass knob's position into a BassBoost strength, keeps it on the host, applies it and
 * records it in the model.
 */
package app.ui

import com.pelnotra.mp3player.musicapps.musicdownloader.others.equalizer.AnalogController

class EqualizerBassListener(private val equalizerHost: EqualizerFragment) :
    AnalogController.OnProgressChangedListener {
    override fun onProgressChanged(progress: Int) {
        // Scales the knob position (0..19) to the BassBoost strength range (0..1000).
        equalizerHost.strength = (progress * 52.63158f).toInt().toShort()
        // If bassBoost is null or setStrength throws, the error is printed and the model keeps its
        // old strength. Example: progress 10 gives 526.
        try {
            equalizerHost.bassBoost!!.setStrength(
                equalizerHost.strength
            )
            equalizerHost.model?.bassStrength = equalizerHost.strength
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
