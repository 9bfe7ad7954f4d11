/*
 * Stores nothing itself; every read goes straight to AppState.
 */
package app.common

/** The sleep time chosen last, in milliseconds (0: off); the players keep it in AppState.sleepTimeMillis. */
object SleepTimerHolder {
    val sleepTimer: Int
        get() = AppState.sleepTimeMillis
}
