/*
 * Calls CoroutineBuilders' async, launch and withContext with the block passed untyped. For async
 * and launch, an int mask also says which of the nullable arguments fall back to their defaults.
 */
package browser.tabs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@Suppress("UNCHECKED_CAST")
class CoroutineBuildersTest {
    /**
     * At runtime a suspending lambda with a receiver is a two-argument function of receiver and
     * continuation, so the cast changes only the static type.
     */
    private fun <T> block(body: suspend CoroutineScope.() -> T) = body as Function2<Any?, Any?, Any?>

    @Test
    fun asyncGivesDeferredValueAndKeepsLazyStart() = runBlocking {
        // Mask 2 with a null start takes the default start, so the block runs without being
        // awaited first.
        val eager = CoroutineBuilders.async(this, EmptyCoroutineContext, null, block { 6 * 7 }, 2, null) as Deferred<Int>
        assertEquals(42, eager.await())

        var ran = false
        // mask 0 keeps the caller's LAZY start: nothing runs until awaited
        val lazy = CoroutineBuilders.async(this, EmptyCoroutineContext, CoroutineStart.LAZY, block { ran = true; "done" }, 0, null) as Deferred<String>
        assertFalse(ran)
        assertEquals("done", lazy.await())
        assertTrue(ran)
    }

    @Test
    fun launchGivesJobThatRunsBlock() = runBlocking {
        var ran = false
        // Mask 3 lets both the null context and the null start fall back to their defaults.
        val job: Job = CoroutineBuilders.launch(this, null, null, block { ran = true }, 3, null)
        job.join()
        assertTrue(ran)
    }

    @Test
    fun withContextRunsOnOtherDispatcherAndReturnsValue() = runBlocking {
        val caller = Thread.currentThread()
        // The bare continuation lets withContext either return the value at once or suspend and
        // resume it later; the two calls here cover both paths.
        val result = suspendCoroutineUninterceptedOrReturn<Pair<String, Boolean>> { continuation ->
            CoroutineBuilders.withContext(Dispatchers.IO, block { "io" to (Thread.currentThread() != caller) }, continuation)
        }
        assertEquals("io" to true, result)
        // same dispatcher: the block runs in place
        assertEquals(5, suspendCoroutineUninterceptedOrReturn<Int> { CoroutineBuilders.withContext(EmptyCoroutineContext, block { 5 }, it) })
    }
}
