package app.repository

class DeviceMusicDiffTask {
    /**
     * Always returns true, so callbacks fed by this task never receive false.
     */
    fun run(): Boolean =
        true
}
