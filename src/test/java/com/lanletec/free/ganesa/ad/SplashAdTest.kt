/*
 * Runs OpenActivity in the real App through AppTestHost, checking that the splash shows the open
 * ad and moves on to MainActivity both when the ad is dismissed and when it fails to show. Each
 * test sets OPEN_INTO_TIME to 30, so reaching MainActivity within 10 s of simulated frames means
 * the ad path ended the wait, not the time limit. Whether the show succeeded is read from the show
 * event in the ganesa log tag, with ok true or false. The ad slots and the pool are cleared at the
 * end because they are shared.
 */
package com.lanletec.free.ganesa.ad

import android.app.Activity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lanletec.free.ganesa.AppTestHost
import com.lanletec.free.ganesa.ad.manager.AdManager
import com.lanletec.free.ganesa.ad.manager.BaseAdManager
import com.lanletec.free.ganesa.ad.pb.AdIntManager
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.ui.activity.MainActivity
import com.lanletec.free.ganesa.ui.activity.OpenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

// the splash with the backend's AD_OPEN config, started as the launcher starts it
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashAdTest {

    @Test
    fun splashShowsTheOpenAdAndLeavesForMainWhenItIsDismissed() {
        AppTestHost.start()
        mmkv.encode("PRIVACY_AGREE", true)
        mmkv.encode("OPEN_INTO_TIME", 30)
        val controller = Robolectric.buildActivity(OpenActivity::class.java).setup()
        val splash = controller.get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // the bar runs once the splash has been drawn into its open state
        AppTestHost.pass(10_000, splash)
        // nextStartedActivity is null if nothing was started, and then the comparison fails.
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity?.component?.className)
        // long before the 30 s, and after the open ad was shown (its show event)
        assertTrue(ShadowLog.getLogsForTag("ganesa").any { it.msg.contains("\"pos\":\"AD_OPEN\",\"adType\":\"open\"") && it.msg.contains("\"ok\":\"true\"") })
        // the app's activity list and the ad slots outlive a test
        controller.pause().stop().destroy()
        AdIntManager.interAd = null
        AdIntManager.openAd = null
        BaseAdManager.openPool.clear()
    }

    @Test
    fun anOpenAdThatFailsToShowStillLeavesForMain() {
        AppTestHost.start()
        mmkv.encode("PRIVACY_AGREE", true)
        mmkv.encode("OPEN_INTO_TIME", 30)
        // The config from App's start must be present before AD_OPEN can load.
        AppTestHost.waitFor("ad config") { BaseAdManager.adConfig != null }
        AdManager.load("AD_OPEN")
        AppTestHost.waitFor("pooled open ad") { BaseAdManager.openPool.isNotEmpty() }
        // shown once already: the splash's show fails
        (BaseAdManager.openPool.first()["AD_OPEN"]!!.ad as AppOpenAd).show(Robolectric.buildActivity(Activity::class.java).get())
        // The splash now takes that already shown ad from the pool.
        val controller = Robolectric.buildActivity(OpenActivity::class.java).setup()
        AppTestHost.pass(10_000, controller.get())
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
        assertTrue(ShadowLog.getLogsForTag("ganesa").any { it.msg.contains("\"pos\":\"AD_OPEN\",\"adType\":\"open\"") && it.msg.contains("\"ok\":\"false\"") })
        controller.pause().stop().destroy()
        AdIntManager.interAd = null
        AdIntManager.openAd = null
        BaseAdManager.openPool.clear()
    }
}
