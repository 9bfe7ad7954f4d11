package app.inject.scope

import app.inject.Provider
import app.ui.binding.DefinitionRegistry

class SingletonProvider<T>(
    provider: Provider<T>
): ScopedProvider<T>(provider) {

    var instance: T? = null

    override fun get(registry: DefinitionRegistry): T {
        // If create returns null, instance stays null and the next get calls create again.
        if (instance == null) {
            instance = create(registry)
        }

        // Throws IllegalStateException when create produced null.
        return checkNotNull(instance) {
            "Single instance created couldn't return value"
        }
    }
}
