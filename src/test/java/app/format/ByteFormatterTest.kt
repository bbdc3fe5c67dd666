/*
 * Checks ByteFormatter's two modes: sizes go up in 1024-byte steps, and speeds are shown as bits
 * in steps of 1000.
 */
package app.format

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ByteFormatterTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun volumesUseBinaryBytesAndSpeedsDecimalBits() {
        assertEquals("0 B", ByteFormatter.formatBytes(0, false, context))
        // 1536 / 1024 = 1.5, shown with one decimal.
        assertEquals("1.5 kB", ByteFormatter.formatBytes(1536, false, context))
        // 1000 bytes × 8 = 8000 bits, and 8000 / 1000 = 8.0 kbit/s.
        assertEquals("8.0 kbit/s", ByteFormatter.formatBytes(1000, true, context))
        // the unit stops at giga
        assertEquals("4096.0 GB", ByteFormatter.formatBytes(4096L shl 30, false, context))
    }
}
