package app.common

import app.repository.AppRepository
import app.viewmodel.PlaylistsViewModel

object KoinViewModelFactoryN : Function2<hd.a_2, fd.a_2, PlaylistsViewModel> {
    override fun invoke(scope: hd.a_2, params: fd.a_2) : PlaylistsViewModel {
        // Resolves AppRepository from the scope; a null result throws instead of building
        // PlaylistsViewModel without it.
        val repository = scope.a().b(
            AppRepository::class,
            null,
            scope,
            null
        ) ?: throw IllegalStateException("$scope is not registered - Koin is null")
        return PlaylistsViewModel(repository as AppRepository)
    }
}
