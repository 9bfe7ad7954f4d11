/*
 * A Koin view-model definition that fetches the AppRepository singleton from the scope and builds
 * an AdsViewModel; the definition parameters are ignored.
 */
package app.common

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import app.repository.AppRepository
import viewmodel.AdsViewModel

object AdsViewModelFactory : Function2<Scope, DefinitionParameters, AdsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AdsViewModel {
        val appRepository = scope.get<AppRepository>()
        return AdsViewModel(appRepository)
    }
}
