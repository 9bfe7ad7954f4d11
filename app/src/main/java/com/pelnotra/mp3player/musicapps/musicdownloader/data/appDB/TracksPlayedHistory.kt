/*
 * A Room entity where each row records one played track: a copy of its metadata, the screen it was
 * played from, and a play counter.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Keep
@Entity(foreignKeys = [ForeignKey(entity = TracksInfo::class, parentColumns = ["songPath"], childColumns = ["songPath"], onDelete = ForeignKey.CASCADE)])
data class TracksPlayedHistory (
    @PrimaryKey(autoGenerate = true) val numberOfTrack: Int,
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
