package com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB

import androidx.annotation.Keep

/**
 * Song fields match Favourites, plus songNum and playlistName; songSize stays a String while
 * songDateModified is an Int.
 */
@Keep
data class Playlists(
        val songNum: Int,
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
