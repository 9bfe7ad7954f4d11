/*
 * Stateless callback that takes a boolean and does nothing.
 */
package app.callbacks

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
