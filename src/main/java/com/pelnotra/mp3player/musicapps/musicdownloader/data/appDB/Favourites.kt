package com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB

import androidx.annotation.Keep

@Keep
data class Favourites(
        val songPath: String,
        val songID: String,
        val songTitle: String,
        val songArtist: String,
        val songAlbum: String,
        val songDuration: String,
        val trackThumb: String,
        val songSize:String,
        val songDateModified:Int,
        val parentDirectory:String
)
