package com.lanletec.free.ganesa.ui.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.airbnb.lottie.LottieTask
import com.lanletec.free.ganesa.common.bean.MediaBean
import com.lanletec.free.ganesa.ext.application
import com.lanletec.free.ganesa.ext.mmkv
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.Executor

// The screens reached from the main screen's entries, each as the app opens it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MMKV.initialize(app)
        mmkv = MMKV.defaultMMKV()
        application = app
        LottieTask.EXECUTOR = Executor(Runnable::run)
    }

    @Test
    fun aboutShowsTheVersionMailsTheContactAndGoesBack() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("Version 1.5.4", activity.binding.version.text.toString())
        val email = activity.binding.email.text as Spanned
        email.getSpans(0, email.length, ClickableSpan::class.java).single().onClick(activity.binding.email)
        assertEquals("mailto:support@ganesa.example", next(activity).data.toString())
        navigateUp(activity.binding.toolbar)
        assertTrue(activity.isFinishing)
    }

    companion object {
        // lets the animations, their listeners and the posted work run
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        fun next(activity: Activity) = shadowOf(activity).nextStartedActivity

        // taps the toolbar's back arrow
        fun navigateUp(toolbar: Toolbar) =
            (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
    }
}
