/*
 * A Koin definition function that builds the tracks view model from the AppRepository in the given
 * scope; it fits where Koin takes a (Scope, DefinitionParameters) factory and ignores the
 * parameters.
 */
package app.common

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import app.repository.AppRepository
import viewmodel.TracksViewModel as SongsViewModel

object TracksViewModelDefinition : Function2<Scope, DefinitionParameters, SongsViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) : SongsViewModel {
        // Resolves AppRepository from the scope; a null result throws instead of building
        // SongsViewModel without it.
        val repository = scope.getOrNull<AppRepository>() ?: throw IllegalStateException("$scope is not registered - Koin is null")
        return SongsViewModel(repository)
    }
}
