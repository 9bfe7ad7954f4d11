package app.common

/** The sleep time chosen last, in milliseconds (0: off); the players keep it in AdState.sleepTimeMillis. */
object SleepTimerHolder {
    val sleepTimer: Int
        get() = AdState.sleepTimeMillis
}
