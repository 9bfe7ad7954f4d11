/*
 * Singleton no-argument function object whose invocation has no effect.
 */
package app.callbacks

/**
 * Stateless no-op.
 */
internal object NoOpCallback : () -> Unit {
    override operator fun invoke() = Unit
}
