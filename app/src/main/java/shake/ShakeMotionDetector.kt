/*
 * start sets the inherited threshold and registers this detector with the SensorManager. A
 * non-null accelerometer keeps a repeated start from registering again. The init block installs
 * the inherited listener, whose onShake keeps only the times of calls under 500 ms old. Readings
 * at 0 and 300 ms report one shake. Readings at 0 and 700 ms do not, because the first is dropped
 * before the second is counted.
 */
package shake

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import app.sensor.ShakeDetector
import app.shake.ShakeHandler

/**
 * The player service's shake detector: ShakeDetector on the accelerometer, with the force a
 * reading needs set by the chosen sensitivity. Two strong readings within half a second make one
 * shake, told once to the listener.
 */
class ShakeMotionDetector(private val shakeListener: ShakeListener) : ShakeDetector() {

    interface ShakeListener : ShakeHandler

    var sensorManager: SensorManager? = null
    var accelerometer: Sensor? = null

    /** Times (ms) of the strong readings of the shake in progress. */
    val samples = ArrayList<Long>()

    init {
        listener = object : OnShakeListener, ShakeHandler {
            override fun onShake() {
                val now = SystemClock.elapsedRealtime()
                samples.removeAll { now - it > 500 }
                samples.add(now)
                if (samples.size >= 2) {
                    // Clearing starts a new count, so readings at 0, 300 and 400 ms report only
                    // one shake.
                    samples.clear()
                    shakeListener.onShake()
                }
            }
        }
    }

    /**
     * Listens to the accelerometer at [delay] (a SensorManager rate). [sensitivity] 0, 1, 2 (light,
     * moderate, hard shake) needs 1.8, 2.3, 2.8 g; calling again while listening only changes it.
     */
    fun start(manager: SensorManager, delay: Int, sensitivity: Int) {
        threshold = 1.8 + 0.5 * sensitivity
        if (accelerometer == null) {
            // With no accelerometer, the call returns having set the threshold but registered
            // nothing; a later start tries again.
            val sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
            sensorManager = manager
            accelerometer = sensor
            manager.registerListener(this, sensor, delay)
        }
    }
}
