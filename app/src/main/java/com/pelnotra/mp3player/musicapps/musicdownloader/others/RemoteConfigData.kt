/*
 * Pairs a show flag with an integer priority, which default to true and 0.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.others

import androidx.annotation.Keep

@Keep
data class RemoteConfigData(
    val show: Boolean = true,
    val priority: Int = 0
)
