package com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB

import androidx.annotation.Keep

/**
 * Kept so its field names survive shrinking. songDuration and songSize are held as strings, while
 * songDateModified and playedCounter are Ints.
 */
@Keep
data class TracksPlayedHistory (
    val numberOfTrack: Int,
    val songPath: String,
    val songID: String,
    val songTitle: String,
    val songArtist: String,
    val songAlbum: String,
    val songDuration: String,
    val trackThumb: String,
    val songSize: String,
    val songDateModified: Int,
    val parentDirectory: String,
    val screenType: String,
    val screenTypeName: String,
    val playedCounter: Int,
)
