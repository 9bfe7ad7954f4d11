/*
 * Immutable value holding an artist's name, song count and thumbnail string.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.others.models

import androidx.annotation.Keep

@Keep
data class ArtistsInfo(
        val artistName: String,
        val totalSongs: Int,
        val artistThumb: String,
)
