package com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB

import androidx.room.RoomDatabase
import dao.MusicDataAccess

/**
 * Room generates the implementation; songs are reached only through musicDataAccess.
 */
abstract class AppDb : RoomDatabase() {
    abstract fun musicDataAccess(): MusicDataAccess
}
