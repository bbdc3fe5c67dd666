/*
 * Robolectric tests of the item animators' start and end values, driving each animation by
 * advancing the paused main looper's clock rather than waiting.
 */
package animation

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ItemAnimatorsTest {
    /**
     * A bare view with no parent is enough; only its alpha and scale are read.
     */
    private val view = View(RuntimeEnvironment.getApplication())

    @Test
    fun fadeRunsFromTransparentToOpaqueIn300Ms() {
        val animators = FadeAnimator().animators(view)
        assertEquals(300L, animators.single().duration)
        animators.forEach { it.start() }
        // Alpha 0 right after start shows the start value is applied before any time passes.
        assertEquals(0f, view.alpha)
        // 400 ms outlasts the 300 ms duration, so the animator has reached its end value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(1f, view.alpha)
    }

    @Test
    fun scaleGrowsBothAxesFromHalfSize() {
        val animators = ScaleAnimator().animators(view)
        animators.forEach { it.start() }
        assertEquals(0.5f, view.scaleX)
        assertEquals(0.5f, view.scaleY)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(1f, view.scaleX)
        assertEquals(1f, view.scaleY)
    }
}
