package app.common

import app.repository.AppRepository
import app.viewmodel.AlbumArtistViewModel

object KoinViewModelFactoryO : Function2<hd.a_2, fd.a_2, AlbumArtistViewModel> {
    override fun invoke(scope: hd.a_2, params: fd.a_2) : AlbumArtistViewModel {
        // Resolves AppRepository from the scope; a null result throws rather than building
        // AlbumArtistViewModel without a repository.
        val repository = scope.a().b(
            AppRepository::class,
            null,
            scope,
            null
        ) ?: throw IllegalStateException("$scope is not registered - Koin is null")
        return AlbumArtistViewModel(repository as AppRepository)
    }
}
