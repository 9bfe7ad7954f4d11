/*
 * Holds a playlist name and a song count that may be null.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.others.models

import androidx.annotation.Keep

@Keep
data class PlayListInfo(
        val playlistName: String,
        val totalSongs: Int?,
)
