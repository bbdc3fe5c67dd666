/*
 * Launches OpenActivity the way the launcher does and checks the privacy consent, stored as
 * PRIVACY_AGREE, and the timing of the move to MainActivity. Every launched controller is recorded
 * in launched, so close() can tear them all down after each test. started() takes the next intent
 * recorded on the application's shadow and returns its class name, or null when nothing was
 * started. Time is passed on the splash itself, so its delays run without real waiting.
 */
package com.lanletec.free.ganesa.ui.activity

import android.content.Intent
import app.ui.listeners.PolicyLinkSpan
import com.lanletec.free.ganesa.AppTestHost
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.ad.manager.BaseAdManager
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.manager.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.TimeUnit

// the splash as the launcher starts it
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OpenActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppTestHost.backend()
    }

    @Before
    fun host() = AppTestHost.start()

    private val launched = mutableListOf<ActivityController<*>>()

    /**
     * setup() runs the splash through create, start and resume before it is returned.
     */
    private fun launch() = Robolectric.buildActivity(OpenActivity::class.java).setup().also { launched.add(it) }.get()

    // the app's activity list and started count outlive a test
    @After
    fun close() = launched.forEach { it.pause().stop().destroy() }

    private fun started(activity: OpenActivity): String? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Test
    fun firstLaunchAgreeStoresConsentAndLeadsToMain() {
        val splash = launch()
        assertTrue(splash.binding.privacyFrame.root.isShown)
        // Agreeing writes the consent right away; leaving for MainActivity only happens after time
        // passes.
        splash.binding.privacyFrame.agree.performClick()
        assertTrue(mmkv.decodeBool("PRIVACY_AGREE", false))
        // 10.5 s of virtual time, enough for the splash to finish whatever it runs after consent
        // and start MainActivity.
        AppTestHost.pass(10_500, splash)
        assertEquals(MainActivity::class.java.name, started(splash))
        // the install source is asked for once
        assertTrue(mmkv.decodeBool("GET_SOURCE", false))
    }

    @Test
    fun disagreeOfASourceUserActsAsAgree() {
        // For a user marked with USER_SOURCE, the close button stores consent just as agree does.
        mmkv.putBoolean("USER_SOURCE", true)
        val splash = launch()
        splash.binding.privacyFrame.close.performClick()
        assertTrue(mmkv.decodeBool("PRIVACY_AGREE", false))
    }

    @Test
    fun policyTextOpensThePolicyLink() {
        val splash = launch()
        // The span is built and clicked directly rather than found in the text, so only its own
        // click behaviour is tested.
        PolicyLinkSpan(splash).onClick(splash.binding.privacyFrame.content)
        val link = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(splash.getString(R.string.policy_information), link.dataString)
    }

    @Test
    fun laterLaunchLeavesAfterOpenIntoTimeOrTwoSecondsOnTheLocalConfig() {
        // no open ad fills (nor is one pooled from before), so only the time decides
        System.setProperty("ads.nofill", "true")
        // Emptied so an open ad pooled by an earlier test cannot be shown in place of the timed
        // wait.
        BaseAdManager.openPool.clear()
        mmkv.encode("PRIVACY_AGREE", true)
        mmkv.encode("OPEN_INTO_TIME", 4)
        val splash = launch()
        // At 3.5 s the 4 s into-time has not run out, so nothing is started yet.
        AppTestHost.pass(3_500, splash)
        assertNull(started(splash))
        // At 7 s in total the into-time has passed, so MainActivity has started.
        AppTestHost.pass(3_500, splash)
        assertEquals(MainActivity::class.java.name, started(splash))

        val local = launch()
        // Set after the launch, so the splash reads it while running, not at creation.
        ConfigManager.localConfigUsed = true
        // 2 s, one second more at the end and the transition, well before the 4 s would end
        AppTestHost.pass(4_500, local)
        assertEquals(MainActivity::class.java.name, started(local))
        System.clearProperty("ads.nofill")
    }

    @Test
    fun leavingOnlyFinishesWhenMainIsThere() {
        mmkv.encode("PRIVACY_AGREE", true)
        // A MainActivity is already in the app's activity list before the splash decides where to
        // go.
        launched.add(Robolectric.buildActivity(MainActivity::class.java).setup())
        val splash = launch()
        // With MainActivity present, goToMainActivity only finishes the splash and starts nothing.
        splash.goToMainActivity()
        assertNull(started(splash))
        assertTrue(splash.isFinishing)
    }
}
