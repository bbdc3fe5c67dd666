/*
 * Before each test the app is started, the VPN start-up code runs, bound services are provided,
 * and one object joins as state, traffic and flow listener. The tests then try connect items and
 * check the states, byte counts and the state notification. Callbacks may arrive off the test
 * thread while the test drives the main looper itself, so every wait idles the looper and polls.
 * The states seen are 2 while connecting, 1 when connected ("Connected"), 4 on failure
 * ("Connection failed"), 3 right after a disconnect, and 0 when idle ("Not connected").
 */
package com.lanletec.core

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import app.vpn.flow.FlowChangeListener
import com.core.openvpn.provide.OpenVpnCertUtil
import com.core.openvpn.provide.OpenVpnImpl
import com.lanletec.free.ganesa.App
import com.lanletec.free.ganesa.AppTestHost
import com.lanletec.free.ganesa.ui.activity.MainActivity
import connect.ConnectGroup
import connect.ConnectItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import listener.StateListener
import listener.TrafficListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.VpnProviderManager
import java.net.InetAddress
import java.net.ServerSocket
import java.net.SocketTimeoutException
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The VPN flows through App's VpnInstance, on connect items given here: the engine stand-in dials
 * TCP listeners on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class VpnInstanceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val notificationManager = app.getSystemService(NotificationManager::class.java)
    private val notifications = shadowOf(notificationManager)
    /**
     * Three loopback listeners on free ports with a backlog of 5, so a dial waits in the queue
     * until dialed() accepts it; they are closed after each test.
     */
    private val servers = List(3) { ServerSocket(0, 5, InetAddress.getLoopbackAddress()) }
    private val vpn get() = (app as App).vpnInstance

    /**
     * Copy-on-write lists, since callbacks may add from other threads while the test thread reads.
     */
    private val states = CopyOnWriteArrayList<Int>()
    private val traffic = CopyOnWriteArrayList<Long>()
    private val flow = CopyOnWriteArrayList<Long>()
    private val record = object : StateListener, TrafficListener, FlowChangeListener {
        override suspend fun onStateChange(state: Int) {
            states.add(state)
        }

        override fun onTrafficUpdate(txBytes: Long, rxBytes: Long, txDelta: Long, rxDelta: Long) {
            traffic.add(txDelta + rxDelta)
        }

        override fun onFlowChange(bytesIn: Long, bytesOut: Long, diffIn: Long, diffOut: Long) {
            flow.add(bytesIn + bytesOut)
        }
    }

    @Before
    fun setUp() {
        AppTestHost.start()
        VpnStartUp().create(app)
        VpnHost.provideBoundServices(app)
        runBlocking { OpenVpnCertUtil.parseCert("client\nremote 127.0.0.1 1194 udp\n<ca>\nCA\n</ca>\n") }
        OpenVpnCertUtil.useTc = false
        // twice, as MainVModel does: heard once
        VpnManager.stateManager.addRecord(record)
        VpnManager.addRecord(record)
    }

    @After
    fun tearDown() {
        VpnManager.stateManager.removeRecord(record)
        servers.forEach { it.close() }
    }

    private fun item(port: Int, udp: Boolean = false) = ConnectItem("local", "127.0.0.1", "$port", udp, 10)

    /**
     * Binds a free port and closes it at once, leaving a port that nothing listens on, so dialing
     * it fails.
     */
    private fun closedPort() = ServerSocket(0).use { it.localPort }

    /**
     * All items go into one group for the OpenVpnImpl engine and are tried in the order given.
     */
    private fun connect(vararg items: ConnectItem) =
        runBlocking { vpn.autoConnect(listOf(ConnectGroup(OpenVpnImpl.asImpl, items.toList()))) }

    /**
     * Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds, before
     * failing with the states seen so far.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("no $what, states $states")
    }

    /**
     * Requires both the global state and the last callback, so the listener must have heard the
     * state too.
     */
    private fun waitForState(state: Int) = waitFor("state $state") { VpnManager.state == state && states.lastOrNull() == state }

    private fun notificationText(key: String = Notification.EXTRA_TEXT) =
        notifications.getNotification(VpnStateService.NOTIFICATION_ID).extras.getCharSequence(key).toString()

    /**
     * True if something has connected to the listener, possibly earlier, within 200 ms of waiting.
     */
    private fun dialed(server: ServerSocket) = try {
        server.soTimeout = 200
        server.accept().close()
        true
    } catch (e: SocketTimeoutException) {
        false
    }

    @Test
    fun startRegistersTheEngineAndTheChannel() {
        // VpnStartUp().create in setUp registered the engine under "openvpn" and created the
        // vpn_state channel.
        assertTrue(VpnProviderManager.providers["openvpn"] is OpenVpnImpl)
        assertNotNull(notificationManager.getNotificationChannel("vpn_state"))
    }

    @Test
    fun connectTriesTheItemsInTurnUntilOneAnswers() {
        connect(item(closedPort()), item(servers[0].localPort, udp = true), item(servers[1].localPort))
        waitForState(1)
        // the failed first item does not show: connecting, then connected
        assertEquals(listOf(2, 1), states.distinct())
        assertTrue(dialed(servers[0]))
        // The second item answered, so the third is never dialed.
        assertTrue(!dialed(servers[1]))
        assertEquals("Connected", notificationText(Notification.EXTRA_TITLE))
        val tap = shadowOf(notifications.getNotification(VpnStateService.NOTIFICATION_ID).contentIntent)
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity::class.java.name, tap.savedIntent.component!!.className)

        runBlocking { vpn.disconnect() }
        waitForState(0)
    }

    @Test
    fun noItemAnsweringFailsAndAFailedVpnConnectsAgain() {
        connect(item(closedPort()), item(closedPort(), udp = true))
        waitForState(4)
        assertEquals(listOf(2, 4), states.distinct())
        assertEquals("Connection failed", notificationText())

        // After state 4 a new connect is accepted and reaches 1.
        connect(item(servers[0].localPort))
        waitForState(1)
        runBlocking { vpn.disconnect() }
        waitForState(0)
    }

    @Test
    fun disconnectStopsTheEngineAndEndsIdle() {
        connect(item(servers[0].localPort))
        waitForState(1)
        runBlocking { vpn.disconnect() }
        // Right after the call the state is already 3, before it settles at 0.
        assertEquals(3, VpnManager.state)
        waitForState(0)
        // The states are not made distinct here: each one is heard exactly once, even though the
        // record was added twice in setUp.
        assertEquals(listOf(2, 1, 3, 0), states)
        assertEquals("Not connected", notificationText())

        // bound and released nothing early: the next session runs the same way
        connect(item(servers[1].localPort))
        waitForState(1)
        runBlocking { vpn.disconnect() }
        waitForState(0)
    }

    @Test
    fun engineDisconnectOnTheMainThreadWaitsForTheBinding() {
        connect(item(servers[0].localPort))
        waitForState(1)
        // runs on this main thread until it suspends; the engine's binding answers on the main looper
        val stop = CoroutineScope(Dispatchers.Unconfined).launch(start = CoroutineStart.LAZY) { OpenVpnImpl.asImpl.disconnect() }
        // a disconnect that kept this thread busy ends cancelled here
        Thread { Thread.sleep(2000); stop.cancel() }.start()
        stop.start()
        waitForState(0)
        // Not cancelled means the disconnect let go of this thread within 2 s, so the looper could
        // deliver the binding's answer.
        assertTrue(!stop.isCancelled)
    }

    @Test
    fun disconnectWhileConnectingEndsIdle() {
        connect(item(closedPort()), item(servers[0].localPort))
        // task by task, so the first item's answer is still queued when the disconnect comes
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 5000
        // Runs one main-looper task at a time, sleeping when none is queued, and stops at state 2
        // or after 5 s.
        while (VpnManager.state != 2 && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        runBlocking { vpn.disconnect() }
        waitForState(0)
        // no later item is tried
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(0, VpnManager.state)
        assertTrue(!dialed(servers[0]))
    }

    @Test
    fun trafficReachesTheRecordsAndTheNotification() {
        connect(item(servers[0].localPort))
        waitForState(1)
        // Advances the main looper two seconds so that traffic updates scheduled on it can fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor("traffic") { traffic.any { it > 0 } && flow.any { it > 0 } }
        // Once traffic is shown, the notification text starts with ↓.
        assertTrue(notificationText().startsWith("↓"))

        runBlocking { vpn.disconnect() }
        waitForState(0)
    }
}
