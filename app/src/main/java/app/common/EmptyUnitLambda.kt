package app.common

import kotlin.jvm.internal.Lambda

/**
 * A callback that does nothing, for callers that need a () -> Unit.
 */
object EmptyUnitLambda : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = Unit
}
