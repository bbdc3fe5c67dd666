/*
 * Backs AbstractPlatformRandom with the calling thread's ThreadLocalRandom, which is fetched on
 * every call rather than kept in a field.
 */
package app.random

import platform.AbstractPlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : AbstractPlatformRandom() {

    override fun impl(): Random {
        return ThreadLocalRandom.current()
    }

    override fun implNextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

}
