package app.callbacks

/**
 * Shared stateless action that does nothing and returns Unit when invoked.
 */
internal object NoOpAction : () -> Any {

    override operator fun invoke(): Any = Unit
}
