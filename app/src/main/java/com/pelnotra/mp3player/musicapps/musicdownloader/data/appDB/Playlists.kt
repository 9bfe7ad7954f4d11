/*
 * Room entity for one track entry inside a named playlist, with the track's metadata copied into
 * the row.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a TracksInfo row also deletes every playlist row with the same songPath, and a songNum
 * of 0 on insert lets Room assign the key.
 */
@Keep
@Entity(foreignKeys = [ForeignKey(entity = TracksInfo::class, parentColumns = ["songPath"], childColumns = ["songPath"], onDelete = ForeignKey.CASCADE)])
data class Playlists(
        @PrimaryKey(autoGenerate = true) val songNum: Int,
        val songID: String,
        val songTitle: String,
        val songArtist: String,
        val songAlbum: String,
        val songDuration: String,
        val trackThumb: String,
        val playlistName: String,
        val songPath: String,
        val songSize:String,
        val songDateModified:Int,
        val parentDirectory:String)
