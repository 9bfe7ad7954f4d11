/*
 * Stateless; run performs no device work and only returns true.
 */
package app.repository

class DeviceMusicTask {
    /**
     * Always returns true, so callbacks fed by this task never receive false.
     */
    fun run(): Boolean =
        true
}
