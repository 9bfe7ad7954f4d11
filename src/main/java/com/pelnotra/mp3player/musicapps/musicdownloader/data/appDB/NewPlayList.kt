package com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB

import androidx.annotation.Keep

@Keep
data class NewPlayList(val id: Int, val playlistName: String)
