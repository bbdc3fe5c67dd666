/*
 * Checks that BooleanArrayWrapper compares and hashes by which keys are set, not by the order they
 * went in, and hands out keys in sorted order.
 */
package app.ads.internal

import android.util.SparseBooleanArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BooleanArrayWrapperTest {

    private fun flags(vararg keys: Int) = BooleanArrayWrapper(SparseBooleanArray().apply { keys.forEach { put(it, true) } })

    @Test
    fun comparesFlagsByValue() {
        assertEquals(flags(2, 5), flags(5, 2))
        assertEquals(flags(2, 5).hashCode(), flags(5, 2).hashCode())
        assertNotEquals(flags(2, 5), flags(2))
        // SparseBooleanArray keeps its keys sorted, so index 1 of the keys 2 and 5 is 5; with a
        // single key, index 1 must throw.
        assertEquals(5, flags(2, 5).keyAt(1))
        assertThrows(IndexOutOfBoundsException::class.java) { flags(2).keyAt(1) }
    }
}
