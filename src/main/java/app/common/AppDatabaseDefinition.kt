package app.common

import androidx.room.Room
import com.pelnotra.mp3player.musicapps.musicdownloader.ApplicationClass
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.AppDb

class AppDatabaseDefinition(private val application: ApplicationClass) :
    (hd.a_2, fd.a_2) -> Any {
    override fun invoke(scope: hd.a_2, parameters: fd.a_2): Any {
        // fallbackToDestructiveMigration makes Room drop and recreate the tables when the schema
        // version changes without a migration, so stored rows are lost.
        return Room.databaseBuilder(
            application, AppDb::class.java,
            "MusicPlayerDB"
        ).fallbackToDestructiveMigration().build()
    }
}
