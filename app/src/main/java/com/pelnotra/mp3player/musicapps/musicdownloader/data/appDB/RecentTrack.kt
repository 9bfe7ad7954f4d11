/*
 * Stores a recently played track as a Room row keyed by numberOfTrack, repeating the metadata of a
 * TracksInfo row and adding screen context plus a nullable playing status and playback position.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * The foreign key requires songPath to match an existing TracksInfo row, and deleting that
 * TracksInfo row also deletes every RecentTrack that points to it.
 */
@Keep
@Entity(foreignKeys = [ForeignKey(entity = TracksInfo::class, parentColumns = ["songPath"], childColumns = ["songPath"], onDelete = ForeignKey.CASCADE)])
data class RecentTrack(

    @PrimaryKey val numberOfTrack: Int,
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
    val playingStatus: Boolean?,
    val trackCurrentPosition: Int?

)
