/*
 * Declares the Room database, version 10, with seven entity tables and one DAO. Each getDatabase
 * call builds a new "MusicPlayerDB" instance that allows main-thread queries. On a version change
 * it drops and recreates the tables, losing stored rows.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.MusicDataAccess

@Database(
    entities = [TracksInfo::class, Playlists::class, Favourites::class, RecentTrack::class,
        ShufflePreference::class, TracksPlayedHistory::class, NewPlayList::class],
    version = 10, exportSchema = false
)
abstract class AppDb : RoomDatabase() {
    abstract fun musicDataAccess(): MusicDataAccess

    companion object {
        // Favourite, playlist and favourite-button checks query on the main thread.
        fun getDatabase(context: Context): AppDb =
            Room.databaseBuilder(context, AppDb::class.java, "MusicPlayerDB")
                .fallbackToDestructiveMigration().allowMainThreadQueries().build()
    }
}
