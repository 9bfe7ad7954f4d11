package com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB

import androidx.annotation.Keep

@Keep
data class ShufflePreference(
    val id: Int,
    val value: String
)
