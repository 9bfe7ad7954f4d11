/*
 * A Koin view-model definition that takes AppRepository from the scope and returns a
 * FavouritesViewModel; the definition parameters are never read.
 */
package app.common

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import app.repository.AppRepository
import viewmodel.FavouritesViewModel

object FavouritesViewModelFactory : Function2<Scope, DefinitionParameters, FavouritesViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FavouritesViewModel {
        val appRepository = scope.get<AppRepository>()
        return FavouritesViewModel(appRepository)
    }
}
