/*
 * Koin definition that builds the app's Room database, named MusicPlayerDB, from the application
 * context, creating a new database each time it is invoked.
 */
package app.common

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import androidx.room.Room
import com.pelnotra.mp3player.musicapps.musicdownloader.ApplicationClass
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.AppDb

class AppDatabaseDefinition(private val application: ApplicationClass) :
    (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // fallbackToDestructiveMigration drops and recreates the tables when no migration covers a
        // schema version change, so stored rows are lost.
        return Room.databaseBuilder(
            application, AppDb::class.java,
            "MusicPlayerDB"
        ).fallbackToDestructiveMigration().build()
    }
}
