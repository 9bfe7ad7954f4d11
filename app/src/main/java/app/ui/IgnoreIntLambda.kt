/*
 * A shared no-op (Int) -> Unit for callers that require an Int callback.
 */
package app.ui

val IgnoreIntLambda: (Int) -> Unit = {}
