package app.common

import app.repository.AppRepository
import app.viewmodel.SongsViewModel

object KoinViewModelFactoryQ : Function2<hd.a_2, fd.a_2, SongsViewModel> {
    override fun invoke(scope: hd.a_2, params: fd.a_2) : SongsViewModel {
        // Resolves AppRepository from the scope; a null result throws instead of building
        // SongsViewModel without it.
        val repository = scope.a().b(
            AppRepository::class,
            null,
            scope,
            null
        ) ?: throw IllegalStateException("$scope is not registered - Koin is null")
        return SongsViewModel(repository as AppRepository)
    }
}
