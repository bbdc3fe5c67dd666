/*
 * Checks that RandomProvider's default is backed by ThreadLocalRandom and that its bounds, and
 * those of CoroutineBuilders.nextIntInRange, come out right.
 */
package app.random

import browser.tabs.CoroutineBuilders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RandomProviderTest {
    @Test
    fun defaultRandomDrawsFromThreadLocalRandom() {
        val random = RandomProvider().defaultRandom()
        assertTrue(random is ThreadLocalRandomProvider)

        // The end 7 is exclusive, so 500 draws must show exactly the faces 1 to 6.
        val dice = List(500) { random.nextInt(1, 7) }.toSet()
        assertEquals((1..6).toSet(), dice)
        assertTrue(List(100) { random.nextBits(3) }.all { it in 0..7 })
        // the range helper includes the last value
        assertEquals((1..6).toSet(), List(500) { CoroutineBuilders.nextIntInRange(random, 1..6) }.toSet())
        // A one-value range at Int.MAX_VALUE, where last + 1 would not fit in an Int, must still
        // return that value.
        assertEquals(Int.MAX_VALUE, CoroutineBuilders.nextIntInRange(random, Int.MAX_VALUE..Int.MAX_VALUE))
    }
}
