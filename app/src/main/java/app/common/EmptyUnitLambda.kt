/*
 * A shared no-op () -> Unit for wherever a callback is required.
 */
package app.common

object EmptyUnitLambda : Function0<Unit> {
    override fun invoke() = Unit
}
