/*
 * A Koin view-model definition that builds a PlaylistViewModel from the scope's AppRepository; the
 * definition parameters are not used.
 */
package app.common

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import app.repository.AppRepository
import viewmodel.PlaylistViewModel

object PlaylistViewModelFactory : Function2<Scope, DefinitionParameters, PlaylistViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PlaylistViewModel {
        val appRepository = scope.get<AppRepository>()
        return PlaylistViewModel(appRepository)
    }
}
