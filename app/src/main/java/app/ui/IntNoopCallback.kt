package app.ui

/**
 * Singleton for callers that require an Int callback but have nothing to do with the value.
 */
object IntNoopCallback: Function1<Int, Unit> {

    override fun invoke(
        value: Int
    ): Unit {

        // The value is ignored

    }

}
