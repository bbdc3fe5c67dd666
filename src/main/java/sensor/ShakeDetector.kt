package sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    @JvmField
    var listener: OnShakeListener? = null

    override fun onSensorChanged(event: SensorEvent) {
        // Runs only when CrashShieldHandler does not skip this instance; any Throwable, including from the
        // listener call, goes to CrashShieldHandler.handleThrowable instead of leaving the sensor callback.
        if (!CrashShieldHandler.isObjectCrashing(this)) try {
            listener?.let {
                // Takes the first three values as x, y, z. With fewer values this throws and is
                // reported below. A threshold of 2.3 g is about 22.6 m/s².
                val (x, y, z) = event.values
                // G-force will be 1 when stationary.
                val gX = (x / SensorManager.GRAVITY_EARTH).toDouble()
                val gY = (y / SensorManager.GRAVITY_EARTH).toDouble()
                val gZ = (z / SensorManager.GRAVITY_EARTH).toDouble()
                // Calculate G-force as single value.
                val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
                // Shake threshold in g.
                if (gForce > 2.3) {
                    it.onShake()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (!CrashShieldHandler.isObjectCrashing(this)) try {
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    interface OnShakeListener {
        fun onShake()
    }
}
