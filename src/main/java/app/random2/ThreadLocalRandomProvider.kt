package app.random2

import id.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : a_2() {

    override fun f(): Random {
        // The returned instance belongs to the calling thread and must not be shared.
        return ThreadLocalRandom.current()
    }

    override fun e(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

}
