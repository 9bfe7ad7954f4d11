/*
 * A Koin view-model definition that builds PlayerViewModel, imported as TrackInfoViewModel, from
 * the AppRepository in the scope; the definition parameters are ignored.
 */
package app.common

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import app.repository.AppRepository
import viewmodel.PlayerViewModel as TrackInfoViewModel

object TrackInfoViewModelFactory : Function2<Scope, DefinitionParameters, TrackInfoViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TrackInfoViewModel {
        val appRepository = scope.get<AppRepository>()
        return TrackInfoViewModel(appRepository)
    }
}
