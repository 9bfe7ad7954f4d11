package app.common

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.AppDb

val tracksDaoDefinition: Scope.(DefinitionParameters) -> Any = {
    // Look up the database in the scope and fail when it is not registered
    val appDb = getOrNull<AppDb>()
        ?: throw IllegalStateException("$this is not registered - Koin is null")
    appDb.musicDataAccess()
}
