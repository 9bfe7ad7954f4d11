package app.common

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.AppDb

val tracksDaoDefinition: hd.a_2.(fd.a_2) -> Any = {
    // Look up the database in the scope and fail when it is not registered
    val resolved = a().b(AppDb::class, null, this, null)
        ?: throw IllegalStateException(ScopeMessages.build(this, " is not registered - Koin is null"))
    val appDb: AppDb = resolved as AppDb
    appDb.trackDao()
}
