/*
 * One-method callback interface; implementers put their reaction to a shake in onShake.
 */
package app.shake

/** Told when the device is shaken. */
interface ShakeHandler {
    fun onShake()
}
