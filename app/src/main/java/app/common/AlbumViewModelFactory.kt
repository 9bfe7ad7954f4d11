/*
 * Builds AlbumViewModel for Koin from the scope's AppRepository, ignoring the definition
 * parameters.
 */
package app.common

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import app.repository.AppRepository
import viewmodel.AlbumViewModel

object AlbumViewModelFactory : Function2<Scope, DefinitionParameters, AlbumViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AlbumViewModel {
        // AppRepository is registered as a single, so every AlbumViewModel built here shares one
        // repository.
        val appRepository = scope.get<AppRepository>()
        return AlbumViewModel(appRepository)
    }
}
