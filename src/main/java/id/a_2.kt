package id

import kotlin.random.Random

/**
 * A kotlin Random over a java.util.Random (kotlin's AbstractPlatformRandom, internal to the stdlib):
 * f() gives the java Random, e(from, until) draws nextInt(from, until).
 */
abstract class a_2 : Random() {
    abstract fun f(): java.util.Random

    abstract fun e(from: Int, until: Int): Int

    // the upper bitCount bits of one int, as Random.nextBits asks
    override fun nextBits(bitCount: Int): Int = (f().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = f().nextInt()

    override fun nextInt(from: Int, until: Int): Int = e(from, until)
}
