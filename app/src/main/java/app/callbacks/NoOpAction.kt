/*
 * A shared singleton action that does nothing and returns Unit.
 */
package app.callbacks

internal object NoOpAction : () -> Unit {

    override operator fun invoke() = Unit
}
