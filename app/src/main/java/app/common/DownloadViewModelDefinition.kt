package app.common

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import app.repository.AppRepository
import viewmodel.SettingsViewModel

val downloadViewModelDefinition: Scope.(DefinitionParameters) -> SettingsViewModel = {
    // Look up the repository in the scope and fail when it is not registered
    val repository = getOrNull<AppRepository>()
        ?: throw IllegalStateException("$this is not registered - Koin is null")
    SettingsViewModel(repository)
}
