/*
 * Koin factory function that builds AlbumArtistViewModel with the AppRepository taken from the
 * resolving scope.
 */
package app.common

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import app.repository.AppRepository
import viewmodel.AlbumArtistViewModel

object AlbumArtistViewModelDefinition : Function2<Scope, DefinitionParameters, AlbumArtistViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) : AlbumArtistViewModel {
        // Resolves AppRepository from the scope; a null result throws rather than building
        // AlbumArtistViewModel without a repository.
        val repository = scope.getOrNull<AppRepository>() ?: throw IllegalStateException("$scope is not registered - Koin is null")
        // Builds a new view model on each invocation; how often the definition runs is up to Koin.
        return AlbumArtistViewModel(repository)
    }
}
