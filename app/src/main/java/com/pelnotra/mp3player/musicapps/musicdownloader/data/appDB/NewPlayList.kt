/*
 * Room table of playlist names; an id of 0 lets Room generate one on insert.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class NewPlayList(@PrimaryKey(autoGenerate = true) val id: Int, val playlistName: String)
