package app.repository

class DeviceMusicCheckDiffTask {
    /**
     * Always returns true, so callbacks fed by this task never receive false.
     */
    fun run(): Boolean =
        true
}
