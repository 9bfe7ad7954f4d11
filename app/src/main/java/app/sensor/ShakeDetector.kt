/*
 * Turns accelerometer events into shake calls: each reading's three axes are divided by standard
 * gravity, combined into one magnitude in g, and checked against the mutable threshold. Both
 * callbacks return early while CrashGuard says this instance is crashing, and any Throwable is
 * reported to CrashGuard instead of being thrown.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.guard.CrashGuard
import app.shake.ShakeHandler
import kotlin.math.sqrt

open class ShakeDetector : SensorEventListener {

    @JvmField
    var listener: OnShakeListener? = null

    interface OnShakeListener

    /** Force in g a reading must pass to count as a shake. */
    @JvmField
    var threshold = 2.30

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            // A listener that is set must also be a ShakeHandler, since it is cast to one below.
            if (listener != null) {
                val x = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
                // At rest, a reading near (0, 0, 9.81) gives 0, 0 and 1, so the magnitude is 1.0,
                // below 2.30.
                val gForce = sqrt(x * x + y * y + z * z)

                // Readings above the threshold (2.3 g unless set) count as a shake.
                if (gForce > threshold) {
                    (listener as ShakeHandler).onShake()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.report(e, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            // Do nothing
        } catch (e: Throwable) {
            CrashGuard.report(e, this)
        }
    }
}
