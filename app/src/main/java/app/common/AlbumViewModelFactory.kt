package app.common

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import app.repository.AppRepository
import viewmodel.AlbumViewModel

object AlbumViewModelFactory : Lambda<AlbumViewModel>(2), Function2<Scope, DefinitionParameters, AlbumViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AlbumViewModel {
        val appRepository = scope.get<AppRepository>()
        return AlbumViewModel(appRepository)
    }
}
