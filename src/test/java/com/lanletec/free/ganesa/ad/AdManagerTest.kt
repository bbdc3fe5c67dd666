/*
 * Tests placement-based loading of full-screen ads through AdManager and BaseAdManager: init with
 * a placement map, load by placement, the open pool and showOpen, plus how
 * ConfigManager.dealWithData feeds all three managers. openConfig and bean build configs as
 * ConfigManager.dealWithAdConfig does. The counters live in mmkv under keys suffixed with the
 * placement name, so tests write those keys directly to reach a limit. setUp resets the shared
 * adConfig, pool and loading flags, and sets an old limit day so that init always rolls the day
 * over.
 */
package com.lanletec.free.ganesa.ad

import ads.AdBean
import ads.AdPlaceState
import adcallback.FullScreenCallback
import android.app.Activity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lanletec.free.ganesa.ad.manager.AdManager
import com.lanletec.free.ganesa.ad.manager.BaseAdManager
import com.lanletec.free.ganesa.ad.pb.AdIntManager
import com.lanletec.free.ganesa.ad.pb.AdNavManager
import com.lanletec.free.ganesa.common.bean.ConfigBean
import com.lanletec.free.ganesa.manager.ConfigManager
import com.lanletec.free.ganesa.utils.GsonUtil
import com.lanletec.free.ganesa.ext.mmkv
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import utils.DateUtils
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdManagerTest {

    @Before
    fun setUp() {
        setUpApp()
        // a new day: init zeroes the counters of earlier runs
        mmkv.encode("AD_LIMIT_DAY", "2000-01-01")
        // The config, the pool and loadingFlags are object state shared by every test in the
        // sandbox.
        BaseAdManager.adConfig = null
        BaseAdManager.openPool.clear()
        BaseAdManager.loadingFlags.clear()
    }

    @After
    fun tearDown() = settle()

    /** The AD_OPEN placement as ConfigManager.dealWithAdConfig builds it from the backend's config. */
    private fun openConfig(vararg beans: AdBean, adClickNum: Int = 0) = mutableMapOf(
        "AD_OPEN" to AdPlaceState().apply {
            adState = true
            // Five load rounds a day and three failed loads are allowed; adClickNum is the click
            // cap, 0 unless given.
            adNum = 5
            this.adClickNum = adClickNum
            adFailLimit = 3
            adBeans = beans.toList()
        })

    /**
     * The constructor takes the placement name, the ad type and the weight; adId is set
     * afterwards.
     */
    private fun bean(type: String, weight: Int, id: String) = AdBean("AD_OPEN", type, weight).apply { adId = id }

    @Test
    fun initRollsTheDayOverAndTakesTheConfig() {
        // These are the previous day's counters. On a new day init must zero them and add the
        // day's flow to the running total: 50 + 100 = 150, leaving THE_DAY_FLOW at 0.
        mmkv.encode("AD_CLICK_NUM_AD_OPEN", 4)
        mmkv.encode("AD_FAIL_LOAD_NUM_AD_OPEN", 2)
        mmkv.encode("THE_DAY_FLOW", 100L)
        mmkv.encode("ALL_USED_FLOW", 50L)
        val config = openConfig(bean("open", 1, "unit-1"))
        runBlocking { AdManager.init(config) }

        // init keeps the very map it was given.
        assertSame(config, BaseAdManager.adConfig)
        assertEquals(DateUtils.today(), mmkv.decodeString("AD_LIMIT_DAY"))
        assertEquals(0, mmkv.decodeInt("AD_CLICK_NUM_AD_OPEN", -1))
        assertEquals(0, mmkv.decodeInt("AD_FAIL_LOAD_NUM_AD_OPEN", -1))
        assertEquals(150L, mmkv.decodeLong("ALL_USED_FLOW", 0))
        assertEquals(0L, mmkv.decodeLong("THE_DAY_FLOW", -1))
    }

    @Test
    fun backendConfigReachesTheThreeManagers() {
        // as App.onCreate: the preloads start before the config has arrived
        AdIntManager.preload()
        AdNavManager.preload()
        settle()
        // Parses the config JSON from stubs/backend with GsonUtil, as the app parses the server's
        // response.
        val conf = GsonUtil.fromJson(File("stubs/backend/conf.json").readText(), ConfigBean::class.java)
        runBlocking { ConfigManager.dealWithData(conf) }

        val open = BaseAdManager.adConfig!!["AD_OPEN"]!!
        // The adList entries and their priorities come from the config file in its order: open 10,
        // then int 5.
        assertEquals(listOf("open" to 10, "int" to 5), open.adList!!.map { it.type to it.priority })
        // Group A's first unit takes int10, group B's third takes int1, and AdNavManager's group B
        // first unit takes nav8.
        assertEquals(conf.configData!!.int10, AdIntManager.groupA[0].adId)
        assertEquals(conf.configData!!.int1, AdIntManager.groupB[2].adId)
        assertEquals(conf.configData!!.nav8, AdNavManager.groupB[0].adId)
    }

    @Test
    fun openAdLoadsByWeightFallsBackAndShowsUntilDismissed() {
        // the heaviest unit has no id (no fill), so the waterfall falls back to the next weight
        runBlocking {
            // The weight-10 unit has no id and fails, so the open unit of weight 5 is the one
            // pooled.
            AdManager.init(openConfig(bean("int", 1, "unit-1"), bean("int", 10, ""), bean("open", 5, "unit-5")))
        }
        // the splash's first load (OpenActivity.initLoad)
        AdIntManager.load()
        waitUntil("pooled open ad") { BaseAdManager.openPool.isNotEmpty() }

        // showOpen takes the pooled ad for the placement.
        val ad = runBlocking { AdManager.showOpen("AD_OPEN") }!!
        assertEquals("open", ad.type)
        assertEquals(5, ad.adWeight)
        var dismissed = false
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        (ad.ad as AppOpenAd).run {
            fullScreenContentCallback = FullScreenCallback(dismiss = { dismissed = true }, show = {}, showFailed = {}, click = {})
            show(activity)
        }
        // The dismiss does not happen during show(); it arrives later on the main looper, which
        // waitUntil idles.
        assertTrue(!dismissed)
        waitUntil("dismiss") { dismissed }
    }

    @Test
    fun everyFailedUnitIsCounted() {
        // Both units fail, and each failure adds one to AD_FAIL_LOAD_NUM_AD_OPEN, so one round
        // brings the count to 2.
        System.setProperty("ads.nofill", "true")
        try {
            runBlocking { AdManager.init(openConfig(bean("open", 2, "unit-2"), bean("nav", 1, "unit-1"))) }
            AdManager.load("AD_OPEN")
            waitUntil("two failures") { mmkv.decodeInt("AD_FAIL_LOAD_NUM_AD_OPEN", 0) == 2 }
            // The loading flag returns to false only when the round is over.
            waitUntil("round over") { BaseAdManager.loadingFlags["AD_OPEN"] == false }
        } finally {
            System.clearProperty("ads.nofill")
        }
        assertTrue(BaseAdManager.openPool.isEmpty())
    }

    @Test
    fun limitsAndSwitchStopLoading() {
        // Each case trips one guard alone: fail count 3 equals adFailLimit, 2 clicks equal
        // adClickNum, the switch is off, or 5 rounds equal adNum.
        val cases = listOf<() -> Unit>(
            { mmkv.encode("AD_FAIL_LOAD_NUM_AD_OPEN", 3) },
            { mmkv.encode("AD_CLICK_NUM_AD_OPEN", 2) },
            { BaseAdManager.adConfig!!["AD_OPEN"]!!.adState = false },
            // the day's five load rounds (adNum) are used up
            { mmkv.encode("AD_LOAD_NUM_LIMIT_AD_OPEN", 5) },
        )
        for (case in cases) {
            // Re-init for each case, so the switch turned off by an earlier case is replaced by a
            // fresh config.
            runBlocking { AdManager.init(openConfig(bean("open", 1, "unit-1"), adClickNum = 2)) }
            case()
            val check = AdManager.load("AD_OPEN")
            // load's result completes once its checks are done, and settle lets any load it did
            // start report. An empty pool therefore shows that nothing was loaded.
            waitUntil("load checked") { check.isCompleted }
            settle()
            assertTrue(BaseAdManager.openPool.isEmpty())
            // Only the two counters need resetting: the next init replaces the switch, and the
            // load-round case runs last.
            mmkv.encode("AD_FAIL_LOAD_NUM_AD_OPEN", 0)
            mmkv.encode("AD_CLICK_NUM_AD_OPEN", 0)
        }
    }

    @Test
    fun expiredAdIsNotShown() {
        runBlocking { AdManager.init(openConfig(bean("open", 1, "unit-1"))) }
        AdManager.load("AD_OPEN")
        waitUntil("pooled open ad") { BaseAdManager.openPool.isNotEmpty() }
        val pooled = BaseAdManager.openPool.first()["AD_OPEN"]!!
        // an ad bound two hours ago has expired
        val field = AdBean::class.java.getDeclaredField("loadedAt").apply { isAccessible = true }
        field.setLong(pooled, System.currentTimeMillis() - 2 * 60 * 60 * 1000L)

        assertNull(runBlocking { AdManager.showOpen("AD_OPEN") })
    }
}
