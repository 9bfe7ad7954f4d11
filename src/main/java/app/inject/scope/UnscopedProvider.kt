package app.inject.scope

import app.inject.Provider
import app.ui.binding.DefinitionRegistry

class UnscopedProvider<T>(
    provider: Provider<T>
): ScopedProvider<T>(provider) {
    /**
     * Nothing is cached: every get builds a new instance through create.
     */
    override fun get(registry: DefinitionRegistry): T = create(registry)
}
