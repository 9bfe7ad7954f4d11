package app.callbacks

/**
 * Stateless no-op.
 */
internal object NoOpCallback : () -> Any {
    /**
     * Always returns Unit, with no side effects.
     */
    override operator fun invoke(): Any = Unit
}
