/*
 * A Koin definition function that builds the playlists view model from the AppRepository in the
 * given scope; it has the (Scope, DefinitionParameters) shape Koin expects for a factory, and it
 * does not use the parameters.
 */
package app.common

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import app.repository.AppRepository
import viewmodel.PlaylistViewModel as PlaylistsViewModel

object PlaylistViewModelDefinition : Function2<Scope, DefinitionParameters, PlaylistsViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) : PlaylistsViewModel {
        // Resolves AppRepository from the scope; a null result throws instead of building
        // PlaylistsViewModel without it.
        val repository = scope.getOrNull<AppRepository>() ?: throw IllegalStateException("$scope is not registered - Koin is null")
        return PlaylistsViewModel(repository)
    }
}
