/*
 * Tests AdIntManager's interstitial and app-open slots, and InterFillingHolder, against the ads
 * SDK as it runs under Robolectric in a bare Application rather than App. Unit ids are written to
 * mmkv, and both groups' units are cleared so they take them up. preload, loadInt or onResume then
 * start loads whose results arrive on the main looper, which waitUntil idles. The ads.nofill
 * system property makes loads fail. The slots are nulled before each test and settle runs after
 * it, because AdIntManager is shared object state.
 */
package com.lanletec.free.ganesa.ad

import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lanletec.free.ganesa.ad.holder.InterFillingHolder
import com.lanletec.free.ganesa.ad.pb.AdIntManager
import com.lanletec.free.ganesa.ext.mmkv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdIntManagerTest {

    @Before
    fun setUp() {
        setUpApp()
        // The slots are static and would otherwise carry an ad over from the previous test.
        AdIntManager.interAd = null
        AdIntManager.openAd = null
    }

    @After
    fun tearDown() = settle()

    /** Stores the unit ids as ConfigManager.dealWithData does, then lets the groups take them. */
    private fun configIds(vararg ids: Pair<String, String>) {
        ids.forEach { (key, id) -> mmkv.encode(key, id) }
        // clearAd resets every unit of both groups, so the new ids apply and, as the failure test
        // relies on, any recorded failure is dropped.
        AdIntManager.groupA.forEach { AdIntManager.clearAd(it) }
        AdIntManager.groupB.forEach { AdIntManager.clearAd(it) }
    }

    @Test
    fun preloadFillsBothSlotsByWeightWithFallback() {
        // int10 has no unit id: the SDK answers no fill and the group falls back to int6
        configIds("int10" to "", "int6" to "unit-6", "int2" to "unit-2", "int8" to "unit-8", "int4" to "", "int1" to "")
        AdIntManager.preload()
        waitUntil("both slots") { AdIntManager.interAd != null && AdIntManager.openAd != null }

        assertTrue(AdIntManager.isInit)
        // Group A (int10, int6, int2) fills the interstitial slot. int10 had no id and failed, so
        // int6 with weight 6 filled it. Group B's heaviest unit, int8, fills the open slot.
        assertEquals(6, AdIntManager.interAd!!.weight)
        assertTrue(AdIntManager.interAd!!.ad is InterstitialAd)
        assertEquals(8, AdIntManager.openAd!!.weight)
        assertTrue(AdIntManager.openAd!!.ad is AppOpenAd)

        // each ad is handed out once, higher weight first
        assertEquals(8, AdIntManager.getAdInfo()!!.weight)
        assertEquals(6, AdIntManager.getAdInfo()!!.weight)
        assertNull(AdIntManager.getAdInfo())
    }

    @Test
    fun expiredAdIsNotHandedOut() {
        configIds("int10" to "unit-10", "int8" to "", "int4" to "", "int1" to "")
        AdIntManager.loadInt()
        waitUntil("interstitial") { AdIntManager.interAd != null }

        // Backdating loadedAt by two hours makes the ad expired, so getAdInfo returns null instead
        // of handing it out.
        AdIntManager.interAd!!.loadedAt = System.currentTimeMillis() - 2 * 60 * 60 * 1000L
        assertNull(AdIntManager.getAdInfo())
    }

    @Test
    fun failedUnitWaitsBeforeItIsTriedAgain() {
        System.setProperty("ads.nofill", "true")
        try {
            configIds("int10" to "unit-10", "int6" to "", "int2" to "", "int8" to "", "int4" to "", "int1" to "")
            AdIntManager.preload()
            // The first unit of group A is int10; its failedAt becomes positive once its load
            // fails.
            waitUntil("failure") { (AdIntManager.groupA.firstOrNull()?.failedAt ?: 0) > 0 }
        } finally {
            // Cleared in finally, so later tests load normally even if the wait times out.
            System.clearProperty("ads.nofill")
        }
        // Drains the looper so no callback from the failed round lands after the next step.
        settle()
        // within 30 s of the failure the unit is skipped even though it would fill now
        AdIntManager.onResume()
        settle()
        assertNull(AdIntManager.interAd)
        // a new config clears the failure and the unit loads again
        configIds("int10" to "unit-10")
        AdIntManager.onResume()
        waitUntil("interstitial") { AdIntManager.interAd != null }
    }

    @Test
    fun holderShowsTheAdAndAlwaysLeadsOn() {
        configIds("int10" to "unit-10", "int8" to "", "int4" to "", "int1" to "")
        AdIntManager.preload()
        waitUntil("interstitial") { AdIntManager.interAd != null }
        val shownOnce = AdIntManager.interAd
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        // The callback gets true after the ad was dismissed, and false when there was no ad or the
        // ad failed to show.
        val holder = InterFillingHolder(activity.lifecycleScope, activity) { results += it }

        holder.showAd()
        waitUntil("dismissed") { results.size == 1 }
        // no ad left, then an ad that fails to show: the callback leads on all the same
        holder.showAd()
        waitUntil("no ad") { results.size == 2 }
        // Puts the already shown ad back in the slot; showing it a second time fails.
        AdIntManager.interAd = shownOnce
        holder.showAd()
        waitUntil("show failed") { results.size == 3 }
        assertEquals(listOf(true, false, false), results)
    }
}
