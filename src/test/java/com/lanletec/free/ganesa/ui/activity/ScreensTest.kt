/*
 * Opens the screens reached from the main screen's entries, each on its own, and checks what each
 * shows and where it leads next. setUp makes Lottie load on the calling thread and sets the
 * connection state to 0, so status texts read as disconnected. The companion's idle, next and
 * navigateUp are shared with the report and server tests. idle runs the main looper over 10 s of
 * virtual time, next pops the next started intent, and navigateUp taps the toolbar's back arrow.
 */
package com.lanletec.free.ganesa.ui.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.airbnb.lottie.LottieTask
import com.lanletec.free.ganesa.common.bean.MediaBean
import com.lanletec.free.ganesa.AppTestHost
import com.lanletec.free.ganesa.ext.mmkv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.ConnectionState
import java.time.Duration
import java.util.concurrent.Executor

// The screens reached from the main screen's entries, each as the app opens it.
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Before
    fun setUp() {
        AppTestHost.start()
        LottieTask.EXECUTOR = Executor(Runnable::run)
        ConnectionState.current = 0
    }

    @Test
    fun connectingPlaysOnceIgnoringBackThenReturnsToMain() {
        // Set before create; the connecting screen clears it once it hands over to MainActivity.
        mmkv.putBoolean("CONNECTING_ST", true)
        // Only created, so the back press comes before the animation starts and must be ignored.
        val controller = Robolectric.buildActivity(ConnectingActivity::class.java).create()
        val activity = controller.get()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // The rest of the lifecycle lets the animation run, and idle carries it to its end.
        controller.start().resume().visible()
        idle()
        assertEquals(MainActivity::class.java.name, next(activity).component!!.className)
        assertTrue(activity.isFinishing)
        assertFalse(mmkv.decodeBool("CONNECTING_ST", true))
    }

    @Test
    fun speedTestOpensTheReportWhenItsAnimationEnds() {
        val activity = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
        idle()
        val report = next(activity)
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        // The speed test's report is a server report, from 0.
        assertEquals(0, report.getIntExtra("from", -1))
    }

    @Test
    fun mysteryChecksTheTappedServiceThenReportsIt() {
        val activity = Robolectric.buildActivity(MysteryActivity::class.java).setup().get()
        idle()
        val recycler = activity.binding.recycler
        // Eight services are listed; position 5's entry is the one the report must carry as its
        // info.
        assertEquals(8, recycler.adapter!!.itemCount)
        recycler.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        assertEquals(View.VISIBLE, activity.binding.loading.loadViewGroup.visibility)
        // the MotionLayout moves on as it is drawn
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Up to 200 rounds of about 10 ms each, stopping as soon as an activity has been started.
        for (i in 0 until 200) {
            if (shadowOf(activity).peekNextStartedActivity() != null) break
            activity.binding.root.draw(canvas)
            Thread.sleep(10)
            idle()
        }
        val report = next(activity)
        assertEquals(1, report.getIntExtra("from", -1))
        assertEquals("Facebook", (report.getSerializableExtra("info") as MediaBean).name)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun monitorShowsEachCheckOfThisMachine() {
        val content = Robolectric.buildActivity(MonitorActivity::class.java).setup().get().binding.content
        // the checks run on IO threads; those that need the internet fail fast without it
        for (i in 0 until 400) {
            if (content.loading3.visibility == View.GONE) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(View.VISIBLE, content.result3.visibility)
        assertEquals("Available", content.connectivityValue.text.toString())
        // The state was set to 0 in setUp, so the status reads not connected.
        assertEquals("Not connected", content.statusValue.text.toString())
        for (value in listOf(content.latencyValue, content.packetValue, content.dnsValue, content.bypassingValue,
            content.googleValue, content.facebookValue)) {
            // The checks that need the internet fail fast without it, so only a filled value is
            // required, not a given result.
            assertTrue(value.text.isNotEmpty())
        }
    }

    @Test
    fun aboutShowsTheVersionMailsTheContactAndGoesBack() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("Version 1.5.4", activity.binding.version.text.toString())
        val email = activity.binding.email.text as Spanned
        // single() throws unless the email text holds exactly one clickable span.
        email.getSpans(0, email.length, ClickableSpan::class.java).single().onClick(activity.binding.email)
        assertEquals("mailto:support@ganesa.example", next(activity).data.toString())
        navigateUp(activity.binding.toolbar)
        assertTrue(activity.isFinishing)
    }

    companion object {
        // lets the animations, their listeners and the posted work run
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        /**
         * Reads the intents this activity started, removing each one it returns.
         */
        fun next(activity: Activity) = shadowOf(activity).nextStartedActivity

        // taps the toolbar's back arrow
        fun navigateUp(toolbar: Toolbar) =
            (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
    }
}
