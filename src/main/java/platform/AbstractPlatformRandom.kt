/*
 * Adapts a java.util.Random to kotlin's Random: subclasses supply the Java instance and the ranged
 * draw, and the other draws inherited from Random build on nextBits and nextInt.
 */
package platform

import kotlin.random.Random

/**
 * A kotlin Random over a java.util.Random (kotlin's AbstractPlatformRandom, internal to the stdlib):
 * impl() gives the java Random, implNextInt(from, until) draws its nextInt(from, until).
 */
abstract class AbstractPlatformRandom : Random() {
    abstract fun impl(): java.util.Random

    abstract fun implNextInt(from: Int, until: Int): Int

    // the upper bitCount bits of one int, as Random.nextBits asks
    override fun nextBits(bitCount: Int): Int = (impl().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = impl().nextInt()

    /**
     * The ranged draw is left wholly to implNextInt, so checking the range is the subclass's job.
     */
    override fun nextInt(from: Int, until: Int): Int = implNextInt(from, until)
}
