/*
 * Mutable, Java-serializable equalizer settings whose defaults are enabled, five zeroed seekbar
 * slots, preset 0, and -1 reverb and bass.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.others.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EqualizerModel(
        var isEqualizerEnabled: Boolean = true,
        var seekbarpos: IntArray = IntArray(5),
        var presetPos: Int = 0,
        var reverbPreset: Short = -1,
        var bassStrength: Short = -1,
) : Serializable
