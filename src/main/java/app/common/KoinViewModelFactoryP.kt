package app.common

import app.repository.AppRepository
import app.viewmodel.FoldersViewModel

object KoinViewModelFactoryP : Function2<hd.a_2, fd.a_2, FoldersViewModel> {
    override fun invoke(scope: hd.a_2, params: fd.a_2) : FoldersViewModel {
        // Resolves AppRepository from the scope; a null result throws instead of building
        // FoldersViewModel without it.
        val repository = scope.a().b(
            AppRepository::class,
            null,
            scope,
            null
        ) ?: throw IllegalStateException("$scope is not registered - Koin is null")
        return FoldersViewModel(repository as AppRepository)
    }
}
