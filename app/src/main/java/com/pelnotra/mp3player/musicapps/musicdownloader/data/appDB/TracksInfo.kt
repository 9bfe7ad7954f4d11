/*
 * Holds one audio track's metadata as a Room table, with one row per file path.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * songPath is the primary key that RecentTrack rows reference, and Serializable lets instances go
 * through Java serialization.
 */
@Keep
@Entity
data class TracksInfo(

    @PrimaryKey val songPath: String,
    val songID: String,
    val songTitle: String,
    val songArtist: String,
    val songAlbum: String,
    val songDuration: String,
    val trackThumb: String,
    val songSize: String,
    val songDateModified: Int,
    val parentDirectory: String ) :
    Serializable
