package app.common

import app.repository.AppRepository
import app.viewmodel.PlayerViewModel

val playerViewModelDefinition: hd.a_2.(fd.a_2) -> PlayerViewModel = {
    // Look up the repository in the scope and fail when it is not registered
    val resolved = a().b(AppRepository::class, null, this, null)
        ?: throw IllegalStateException(ScopeMessages.build(this, " is not registered - Koin is null"))
    val repository: AppRepository = resolved as AppRepository
    PlayerViewModel(repository)
}
