package app.common

import app.repository.AppRepository
import app.viewmodel.FavoritesViewModel

val favoritesViewModelDefinition: hd.a_2.(fd.a_2) -> FavoritesViewModel = {
    // Look up the repository in the scope and fail when it is not registered
    val resolved = a().b(AppRepository::class, null, this, null)
        ?: throw IllegalStateException(ScopeMessages.build(this, " is not registered - Koin is null"))
    val repository: AppRepository = resolved as AppRepository
    FavoritesViewModel(repository)
}
