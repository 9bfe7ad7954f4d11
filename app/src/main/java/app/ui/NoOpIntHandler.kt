package app.ui

// Ignores the reported number of deleted rows
object NoOpIntHandler : (Int) -> Unit {
    /**
     * Used where a delete callback is required but the row count is not needed.
     */
    override fun invoke(deletedRows: Int) {}
}
