/*
 * Opens ServerActivity on a fixed list of two one-server groups, the picked United States group
 * and Japan, and checks how a tap changes the current server. The test registers itself on
 * EventBus and records each SubsEvent in events, so a test can check exactly what a switch posted.
 * setUp waits for the App's own fetch to finish before overwriting VpsManager's list, current
 * server and loaded flag. tearDown puts the App's server back. Without that, later VPN tests would
 * dial a server that only exists here.
 */
package com.lanletec.free.ganesa.ui.activity

import android.view.View
import app.binding.ServerItemBinding
import com.lanletec.free.ganesa.common.SubsEvent
import com.lanletec.free.ganesa.common.bean.BaseServer
import com.lanletec.free.ganesa.AppTestHost
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.manager.VpsManager
import com.lanletec.free.ganesa.ui.activity.ScreensTest.Companion.idle
import com.lanletec.free.ganesa.ui.entity.VpsItemBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import state.ConnectionState
import viewmodel.ServerViewModel

@RunWith(RobolectricTestRunner::class)
class ServerActivityTest {
    /**
     * Both servers point at the local address; only their names, codes and pings differ.
     */
    private val us = BaseServer("Dallas 1", "United States", "US", "United States", "127.0.0.1", null, status = null, ping = 120f)
    private val japan = BaseServer("Tokyo 1", "Japan", "JP", "Japan", "127.0.0.1", null, status = null, ping = 80f)
    private val events = mutableListOf<SubsEvent>()
    private lateinit var appServer: BaseServer

    /**
     * Called by EventBus for each posted SubsEvent while this instance is registered.
     */
    @Subscribe
    fun onEvent(event: SubsEvent) {
        events += event
    }

    @Before
    fun setUp() {
        // the App's own fetch of the list (it waits for the host) is over before this test sets its list
        AppTestHost.start()
        // Cleared so the wait below only ends on a list the App has fetched again, not one left
        // over from an earlier test.
        VpsManager.serverList.value = null
        AppTestHost.waitFor("servers") { VpsManager.serverList.value != null && VpsManager.currentServer.value != null }
        ConnectionState.current = 0
        // the App's server, which the VPN tests after this one connect to
        appServer = VpsManager.currentServer.value!!
        VpsManager.currentServer.value = us
        // Marks the list as loaded so taps act; whileTheListLoadsATapOnlyToasts turns it off
        // again.
        VpsManager.listLoaded.value = true
        VpsManager.serverList.value = listOf(
            VpsItemBean("US", "United States", pick = true, ping = 120f, dataList = listOf(us)),
            VpsItemBean("JP", "Japan", ping = 80f, dataList = listOf(japan))
        )
        // The selection lives on ServerViewModel's companion and outlives a screen, so it is reset
        // to the United States row.
        ServerViewModel.selectedPosition = 0
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        // Unregistered so this instance gets no events posted by later tests.
        EventBus.getDefault().unregister(this)
        ConnectionState.current = 0
        VpsManager.currentServer.value = appServer
    }

    /**
     * The idle lets the list bind its rows before a test looks them up.
     */
    private fun open() = Robolectric.buildActivity(ServerActivity::class.java).setup().get().also { idle() }

    /**
     * Works only for rows already laid out; findViewHolderForAdapterPosition returns null
     * otherwise.
     */
    private fun row(activity: ServerActivity, position: Int) =
        ServerItemBinding.bind(activity.binding.recycler.findViewHolderForAdapterPosition(position)!!.itemView)

    @Test
    fun listsTheGroupsAndATapTakesThatServerAndReturns() {
        val activity = open()
        assertEquals(View.GONE, activity.binding.loading.loadViewGroup.visibility)
        assertTrue(row(activity, 0).chooseButton.isSelected)
        val japanRow = row(activity, 1)
        assertEquals("Japan", japanRow.serverName.text.toString())
        // The 80f ping is shown as a whole number of milliseconds.
        assertEquals("80 ms", japanRow.delayTime.text.toString())
        japanRow.root.performClick()
        idle()
        assertEquals(japan, VpsManager.currentServer.value)
        // A switch posts exactly one Subscribed event, the event MainActivity's test shows leading
        // to a reconnect.
        assertEquals(listOf<SubsEvent>(SubsEvent.Subscribed), events)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun whileConnectedASwitchIsConfirmedFirst() {
        ConnectionState.current = 1
        val activity = open()
        row(activity, 1).root.performClick()
        val dialog = activity.commonDialog
        assertTrue(dialog.isShowing)
        // While connected, the dialog names both country codes, and the current server stays
        // unchanged until the left button confirms.
        assertEquals("Switch from US to JP? The VPN will reconnect.", dialog.binding.desc.text.toString())
        assertEquals(us, VpsManager.currentServer.value)
        dialog.binding.leftBtn.performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(japan, VpsManager.currentServer.value)
        assertEquals(listOf<SubsEvent>(SubsEvent.Subscribed), events)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun whileTheListLoadsATapOnlyToasts() {
        val activity = open()
        // Turned off after the screen opened: the loading view shows, and a tap only toasts
        // without changing the server or closing the screen.
        VpsManager.listLoaded.value = false
        assertEquals(View.VISIBLE, activity.binding.loading.loadViewGroup.visibility)
        row(activity, 1).root.performClick()
        assertEquals("The server list is refreshing", ShadowToast.getTextOfLatestToast())
        assertEquals(us, VpsManager.currentServer.value)
        assertFalse(activity.isFinishing)
    }
}
