/*
 * Immutable album name, artist and thumbnail string, marked Serializable for Java serialization.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.others.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SongAlbumsInfo(
        val albumName: String,
        val albumArtist: String,
        val albumThumb: String,
) :Serializable
