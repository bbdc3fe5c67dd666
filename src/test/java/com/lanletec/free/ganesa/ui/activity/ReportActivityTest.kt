package com.lanletec.free.ganesa.ui.activity

import android.app.Application
import android.content.Intent
import android.view.View
import com.airbnb.lottie.LottieTask
import com.lanletec.core.VpnManager
import com.lanletec.free.ganesa.common.bean.BaseServer
import com.lanletec.free.ganesa.common.bean.MediaBean
import com.lanletec.free.ganesa.AppTestHost
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.manager.VpsManager
import com.lanletec.free.ganesa.ui.activity.ScreensTest.Companion.idle
import com.lanletec.free.ganesa.ui.activity.ScreensTest.Companion.navigateUp
import com.lanletec.free.ganesa.ui.activity.ScreensTest.Companion.next
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import state.ConnectionState
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppTestHost.start()
        LottieTask.EXECUTOR = Executor(Runnable::run)
        ConnectionState.current = 0
    }

    @After
    fun tearDown() {
        ConnectionState.current = 0
    }

    private fun report(from: Int, info: MediaBean? = null) = Robolectric.buildActivity(
        ReportActivity::class.java,
        Intent(app, ReportActivity::class.java).putExtra("from", from).putExtra("info", info)
    ).setup().get()

    @Test
    fun showsTheServerAndItsTrafficLiveThenGoesBackToMain() {
        ConnectionState.current = 1
        VpsManager.currentServer.value = BaseServer("Tokyo 1", "Japan", "JP", "Japan", "127.0.0.1", null, status = null)
        val activity = report(0)
        assertEquals("Tokyo 1", activity.binding.infoBar.alias.text.toString())
        assertEquals("Japan", activity.binding.infoBar.country.text.toString())
        VpnManager.stateManager.notifyByteCountChanged(Any(), 1536, 2048, 0, 0)
        idle()
        assertEquals("Upload 2.0 kB", activity.binding.infoBar.upload.text.toString())
        assertEquals("Download 1.5 kB", activity.binding.infoBar.download.text.toString())
        navigateUp(activity.binding.toolbar)
        assertEquals(MainActivity::class.java.name, next(activity).component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun titleFollowsTheOriginAndTheState() {
        assertEquals("Disconnected", report(0).binding.toolbar.title)
        assertEquals("Connection failed", report(2).binding.toolbar.title)
        val media = report(1, MediaBean(0, "TED", "https://www.ted.com", 1.5f))
        assertEquals("Check result", media.binding.toolbar.title)
        assertEquals("TED", media.binding.mediaInfoBar.mediaName.text.toString())
        assertEquals(View.GONE, media.binding.infoBar.root.visibility)
        ConnectionState.current = 1
        assertEquals("Connected", report(0).binding.toolbar.title)
    }

    @Test
    fun threeStarsOrFewerMailTheContactMoreOpenTheStoreAndTheBarGoes() {
        val low = report(0)
        low.binding.rateBar.scoreView.getChildAt(2).performClick()
        idle()
        assertEquals("mailto:support@ganesa.example", next(low).data.toString())
        assertEquals(View.GONE, low.binding.rateBar.root.visibility)
        assertFalse(mmkv.decodeBool("SHOW_USER_SCORE", true))
        mmkv.encode("SHOW_USER_SCORE", true)
        val high = report(0)
        high.binding.rateBar.scoreView.getChildAt(3).performClick()
        idle()
        assertEquals("https://play.google.com/store/apps/details?id=com.lanletec.free.ganesa", next(high).data.toString())
    }

    @Test
    fun ratingBarComesBackEveryHundredReportsButNeverOnAFailure() {
        mmkv.encode("SHOW_USER_SCORE", false)
        mmkv.encode("INTO_REPORT_NUM", 99)
        assertEquals(View.GONE, report(0).binding.rateBar.root.visibility)
        mmkv.encode("INTO_REPORT_NUM", 100)
        assertEquals(View.VISIBLE, report(0).binding.rateBar.root.visibility)
        assertEquals(0, mmkv.decodeInt("INTO_REPORT_NUM", -1))
        assertEquals(View.GONE, report(2).binding.rateBar.root.visibility)
    }
}
