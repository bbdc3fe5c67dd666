package app.binding

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.lanletec.free.ganesa.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BindingLayoutsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        .apply { setTheme(R.style.AppTheme) }

    @Test
    fun everyBindingBindsItsLayout() {
        // the top-level bindings; each binds the nested ones it holds
        listOf(OpenBinding::class.java, MainBinding::class.java, AboutBinding::class.java, ConningBinding::class.java,
            SpeedBinding::class.java, MysteryBinding::class.java, MysteryItemBinding::class.java, ServerBinding::class.java,
            ServerItemBinding::class.java, ReportBinding::class.java, MonitorBinding::class.java,
            DialogCommonOneBinding::class.java, DialogCommonTwoBinding::class.java, DialogCommonThreeBinding::class.java,
            DialogAttentionBinding::class.java).forEach {
            // a missing id throws NullPointerException("Missing required view with ID: ...")
            it.getMethod("inflate", LayoutInflater::class.java).invoke(null, activity.layoutInflater) as ViewBinding
        }
    }

    /** MotionLayout moves only while it is drawn, and by the wall clock. */
    private fun drawFrames() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(5)
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun splashSceneRunsPrivacyThenOpenToTheirEnds() {
        val binding = OpenBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        var ended = 0
        for (transition in listOf(R.id.to_privacy, R.id.open)) {
            binding.root.setTransition(transition)
            binding.root.transitionToEnd { ended++ }
            drawFrames()
            assertEquals(binding.root.endState, binding.root.currentState)
        }
        assertEquals(2, ended)
        assertEquals(1f, binding.progressBar.alpha)
    }
}
