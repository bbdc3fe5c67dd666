/*
 * Runs MainActivity under Robolectric against the backend that AppTestHost starts once per class,
 * with the VPN engine's real connection states. Each test first waits until both the server list
 * and the certificate profile are ready. It then builds the activity and lets 1.5 s pass before
 * acting. VpnManager's state and the current server outlive a test, so idle() puts the saved
 * server back, disconnects, and waits for state 0 or 4 before destroying the activity. The tests
 * read state 0 as not connected, 1 as connected and 4 as a failed attempt.
 */
package com.lanletec.free.ganesa.ui.activity

import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import com.core.openvpn.provide.OpenVpnCertUtil
import com.lanletec.core.VpnHost
import com.lanletec.core.VpnManager
import com.lanletec.free.ganesa.AppTestHost
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.common.SubsEvent
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.manager.VpsManager
import dialog.DialogCommon
import dialog.BaseDialog
import kotlinx.coroutines.runBlocking
import listener.StateListener
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

// the main screen as the splash opens it, on the stand-ins' servers and VPN engine
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    /**
     * The application whose shadow records every started intent that next() reads.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Getters rather than stored values, so after a test replaces controller they point at the new
     * activity.
     */
    private val main get() = controller.get()
    private val content get() = main.getContentViewGroup()

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppTestHost.backend()
    }

    @Before
    fun open() {
        AppTestHost.start()
        VpnHost.provideBoundServices(app)
        // A connect needs both a server and a profile, so nothing may start before they are there.
        AppTestHost.waitFor("servers and certificates") { VpsManager.dataReady.value == true && OpenVpnCertUtil.profile != null }
        // Saved here so idle() can restore it, because failureOffersReconnectAndChangeServer
        // replaces the current server with an unreachable copy.
        server = VpsManager.currentServer.value!!
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppTestHost.pass(1_500)
    }

    /**
     * Each call removes the intent it returns, so successive calls walk the started activities in
     * order and return null once none are left.
     */
    private fun next(): Intent? = shadowOf(app).nextStartedActivity

    private fun waitForState(state: Int) = AppTestHost.waitFor("state $state", 40) { VpnManager.state == state }

    // the VPN outlives a test: leave it idle
    private lateinit var server: com.lanletec.free.ganesa.common.bean.BaseServer

    @After
    fun idle() {
        VpsManager.currentServer.value = server
        // disconnect() is a suspend call, so the test blocks until it returns.
        if (VpnManager.state != 0) runBlocking { main.disconnect() }
        // A failed attempt can settle in state 4 instead of 0, and either counts as idle.
        AppTestHost.waitFor("idle") { VpnManager.state == 0 || VpnManager.state == 4 }
        // the app's activity list outlives a test
        controller.pause().stop().destroy()
    }

    private fun connect() {
        content.proxyBtn.performClick()
        waitForState(1)
        // The pause and resume come before the connected-only entries are checked, as
        // tapConnectsThenAsksBeforeDisconnecting does by hand.
        controller.pause().resume()
    }

    @Test
    fun opensWithVersionServerAndAd() {
        assertEquals("1.5.4", content.versionTxt.text)
        assertEquals(VpsManager.currentServer.value!!.alisaname, content.serverInfoBar.country.text)
        AppTestHost.waitFor("native ad") { content.adContainer.childCount > 0 }
        // entries that need a connection stay hidden
        assertFalse(content.monitorLl.isShown)
    }

    @Test
    fun aNewerVersionInTheConfigPromptsTheUpdate() {
        // 999 is above any version code this build can have, so the screen must offer the update
        // once newIntent makes it check again.
        mmkv.encode("SHARE_VER", 999)
        controller.newIntent(Intent())
        AppTestHost.waitFor("update dialog") { main.commonDialog.isShowing }
        main.commonDialog.binding.btn.performClick()
        assertEquals(Intent.ACTION_VIEW, next()!!.action)
    }

    @Test
    fun tapConnectsThenAsksBeforeDisconnecting() {
        content.proxyBtn.performClick()
        AppTestHost.waitFor("connecting screen") { shadowOf(app).peekNextStartedActivity() != null }
        // A first tap while idle opens the connecting screen and starts the connection.
        assertEquals(ConnectingActivity::class.java.name, next()!!.component!!.className)
        waitForState(1)
        controller.pause().resume()
        assertTrue(content.monitorLl.isShown && content.mysteryLl.isShown && content.netspeedLl.isShown)

        AppTestHost.pass(1_100)
        // While connected, a tap does not disconnect at once; it shows the attention dialog, and
        // only its ok button disconnects.
        content.proxyBtn.performClick()
        AppTestHost.pass(100)
        assertTrue(main.attentionDialog.isShowing)
        main.attentionDialog.binding.ok.performClick()
        waitForState(0)
        AppTestHost.pass(1_500)
        assertEquals(main.getString(R.string.main_not_connected), content.stateTxt.text)
    }

    @Test
    fun failureOffersReconnectAndChangeServer() {
        // a server nothing answers on
        VpsManager.currentServer.value = VpsManager.currentServer.value!!.copy(otcpports = "1", oudpports = "1")
        content.proxyBtn.performClick()
        waitForState(4)
        AppTestHost.pass(200)
        val dialog = ShadowDialog.getLatestDialog() as DialogCommon
        assertTrue(dialog.isShowing)
        assertEquals(main.getString(R.string.reconnect), dialog.binding.btn.text)
        assertEquals(main.getString(R.string.main_connect_fail), content.stateTxt.text)
        // change server opens the server list
        while (next() != null) continue
        dialog.binding.btnNo.performClick()
        AppTestHost.pass(1_500)
        assertEquals(ServerActivity::class.java.name, next()!!.component!!.className)
    }

    @Test
    fun aClosedMainScreenHearsNoMoreStates() {
        // Kept before the destroy: a state pushed afterwards must leave the model's flow at 0,
        // which proves the destroyed screen unhooked it.
        val model = main.viewModel
        controller.pause().stop().destroy()
        VpnManager.updateStatus(2)
        AppTestHost.pass(100)
        assertEquals(0, model.stateFlow.value)
        VpnManager.updateStatus(0)
        // A fresh activity, so idle() has a live screen to disconnect through and destroy.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @Test
    fun blockedCountryGetsItsDialog() {
        // With this flag set, a tap shows a dialog and never starts the VPN, so the state stays 0.
        mmkv.encode("NO_ALLOW_COUNTRY", true)
        content.proxyBtn.performClick()
        AppTestHost.pass(100)
        val dialog = ShadowDialog.getLatestDialog() as BaseDialog<*>
        assertTrue(dialog.isShowing)
        assertEquals(0, VpnManager.state)
    }

    @Test
    fun serverListEventReconnects() {
        connect()
        AppTestHost.pass(1_100)
        // The listener runs in coroutines while waitFor polls the list, so the list must allow
        // reads during writes.
        val states = CopyOnWriteArrayList<Int>()
        VpnManager.addRecord(object : StateListener {
            override suspend fun onStateChange(state: Int) {
                states.add(state)
            }
        })
        EventBus.getDefault().post(SubsEvent.Subscribed)
        // Only a 1 after the first 0 counts; for example [1, 0, 1] gives indexOf 1 and the tail
        // [0, 1] holds a 1, while [1, 0] fails.
        AppTestHost.waitFor("disconnected, then connected again", 40) { states.indexOf(0).let { it >= 0 && states.drop(it).contains(1) } }
    }

    @Test
    fun drawerEntriesAndBack() {
        val drawer = main.binding.drawerLayout
        // the toolbar's navigation button opens the drawer
        val toolbar = main.binding.rightContent.appBarContent.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // The drawer animates, so time is passed on the activity before the check.
        AppTestHost.pass(1_000, main)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        val menu = main.binding.leftMenu
        menu.feedback.performClick()
        AppTestHost.pass(100)
        assertEquals("mailto:" + main.getString(R.string.contact_information), next()!!.dataString)
        menu.share.performClick()
        AppTestHost.pass(100)
        assertEquals(Intent.ACTION_CHOOSER, next()!!.action)
        menu.about.performClick()
        AppTestHost.pass(100)
        assertEquals(AboutActivity::class.java.name, next()!!.component!!.className)
        menu.policy.performClick()
        AppTestHost.pass(100)
        assertEquals(main.getString(R.string.policy_information), next()!!.dataString)
        // The first back press closes the open drawer; the second, with the drawer shut, still
        // leaves the activity running.
        main.onBackPressed()
        AppTestHost.pass(1_000, main)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        main.onBackPressed()
        assertFalse(main.isFinishing)
    }
}
