/*
 * Subclass of RandomBase whose default Random is a new ThreadLocalRandomProvider.
 */
package app.random

import platform.RandomBase
import kotlin.random.Random

open class RandomProvider : RandomBase() {
    override fun defaultRandom(): Random = ThreadLocalRandomProvider()
}
