/*
 * Koin factory that hands the scope's AppRepository to a new FoldersViewModel on every call.
 */
package app.common

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import app.repository.AppRepository
import viewmodel.FoldersViewModel

object FoldersViewModelDefinition : Function2<Scope, DefinitionParameters, FoldersViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) : FoldersViewModel {
        // Resolves AppRepository from the scope; a null result throws instead of building
        // FoldersViewModel without it.
        val repository = scope.getOrNull<AppRepository>() ?: throw IllegalStateException("$scope is not registered - Koin is null")
        // Because the repository is checked first, a missing one fails when the definition is
        // resolved, not later inside the view model.
        return FoldersViewModel(repository)
    }
}
