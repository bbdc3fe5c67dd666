/*
 * Feeds ShakeDetector three accelerometer events built with Robolectric and counts onShake calls
 * after each one: at rest, strong, and with too few values. Exactly one shake is expected, from
 * the strong event.
 */
package sensor

import android.hardware.Sensor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShakeDetectorTest {
    /**
     * ShadowSensor.newInstance gives an accelerometer Sensor without a SensorManager; it is used
     * only to build events.
     */
    private val sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

    @Test
    fun reportsShakeAboveThresholdOnly() {
        var shakes = 0
        val detector = ShakeDetector()
        detector.listener = object : ShakeDetector.OnShakeListener {
            override fun onShake() {
                shakes++
            }
        }
        // at rest: 1 g
        detector.onSensorChanged(SensorEventBuilder.newBuilder(sensor, floatArrayOf(0f, 0f, 9.81f)).build())
        assertEquals(0, shakes)
        // 3 g
        detector.onSensorChanged(SensorEventBuilder.newBuilder(sensor, floatArrayOf(20f, 10f, 18f)).build())
        assertEquals(1, shakes)
        // fewer than three values: the error stays inside the detector
        detector.onSensorChanged(SensorEventBuilder.newBuilder(sensor, floatArrayOf(30f)).build())
        assertEquals(1, shakes)
    }
}
