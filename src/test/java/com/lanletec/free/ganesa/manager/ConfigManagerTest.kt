/*
 * Tests ConfigManager's network config path, its fallbacks, the splash wait and the UDP reports
 * against BackendStub, with setUpAsAppDoes preparing the store and network as App does. Results
 * are checked in three places: the request BackendStub recorded; mmkv keys and the encrypted
 * super_conf file; and BaseAdManager.adConfig together with EventLogger's params. setUp clears
 * adConfig and netConfigReady, so each test sees only what its own calls set.
 */
package com.lanletec.free.ganesa.manager

import analytics.EventLogger
import android.app.Application
import backend.BackendStub
import com.lanletec.free.ganesa.ad.manager.BaseAdManager
import com.lanletec.free.ganesa.ext.application
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.modulecrypt.CryptUtil
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import network.setUpAsAppDoes
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The config jobs and the reports against the backend stand-in, set up as App.onCreate would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigManagerTest {
    private val stub = BackendStub.shared

    @Before
    fun setUp() {
        setUpAsAppDoes()
        EventLogger.shared.initHost()
        EventLogger.shared.events.clear()
        BaseAdManager.adConfig = null
        ConfigManager.netConfigReady = false
    }

    @Test
    fun coldStartConfigLandsInTheStoreTheSavedFileAndTheAdManagers() = runBlocking {
        // The request reflects both keys. aReqAds lists load counts per placement with HOME third
        // (0,0,3,0,), and arLimitSt puts a 1 at CONNECT's position (0100).
        mmkv.encode("AD_LOAD_NUM_LIMIT_AD_HOME", 3)
        mmkv.encode("AD_LIMIT_DAYAD_CONNECT", "2026-12-16")
        ConfigManager.requestConfByNet()
        val sent = stub.requests.last { it.first == "conf" }.second!!
        assertEquals(1, sent["count"].asInt)
        assertEquals("0,0,3,0,", sent["aReqAds"].asString)
        assertEquals("0100", sent["arLimitSt"].asString)
        assertTrue(ConfigManager.netConfigReady)
        // gf records the fetch outcome: ok here, e:905 when the server cannot be reached.
        assertEquals("ok", EventLogger.shared.params.getString("gf"))
        assertEquals("ca-app-pub-0000000000000000/0000001010", mmkv.decodeString("int10", ""))
        assertEquals(6, mmkv.decodeInt("OPEN_INTO_TIME", 0))
        assertEquals(stub.reportUdp.localPort, mmkv.decodeInt("UP_MSG_UDP_PORT", 0))
        // The config's server list replaces SHARE_SERVER_DATA and points back at BackendStub's
        // port.
        assertEquals("[\"http://127.0.0.1:${stub.server.port}/fasts\"]", String(mmkv.decodeBytes("SHARE_SERVER_DATA", null)))
        // super_conf is stored encrypted; decryptLL turns it back into JSON text.
        val saved = CryptUtil.decryptLL(application.openFileInput("super_conf").use { it.readBytes() }).decodeToString()
        assertTrue(saved.contains("\"alias\":\"conf-1\""))
        val places = BaseAdManager.adConfig!!
        assertEquals(listOf("AD_OPEN", "AD_CONNECT", "AD_HOME", "AD_REPORT"), places.keys.toList())
        // This config switches AD_CONNECT off.
        assertEquals(false, places["AD_CONNECT"]!!.adState)
        assertEquals("ca-app-pub-0000000000000000/0000000101", places["AD_OPEN"]!!.adBeans!![0].adId)
        assertEquals("1011", EventLogger.shared.params.getString("gcfstate"))
    }

    @Test
    fun aFailedFetchFallsBackToTheSavedConfigElseTheAsset() = runBlocking {
        // Nothing listens on port 1 of localhost, so the fetch fails.
        val unreachable = "[\"http://127.0.0.1:1/fasts\"]".toByteArray()
        mmkv.encode("SHARE_SERVER_DATA", unreachable)
        ConfigManager.requestConfByNet()
        assertEquals("e:905", EventLogger.shared.params.getString("gf"))
        // no saved config yet: the bundled asset, which names no report ports
        assertEquals("ca-app-pub-0000000000000000/0000001010", mmkv.decodeString("int10", ""))
        assertEquals(0, mmkv.decodeInt("UP_MSG_UDP_PORT", -1))
        // All four placements still come from the asset.
        assertEquals(4, BaseAdManager.adConfig!!.size)

        // With the list removed, the fetch reaches BackendStub and saves its config. The third
        // fetch, with the unreachable list and the port zeroed, must restore the port from that
        // saved config.
        mmkv.remove("SHARE_SERVER_DATA")
        ConfigManager.requestConfByNet()
        mmkv.encode("SHARE_SERVER_DATA", unreachable)
        mmkv.encode("UP_MSG_UDP_PORT", 0)
        ConfigManager.requestConfByNet()
        // the config saved by the last good fetch
        assertEquals(stub.reportUdp.localPort, mmkv.decodeInt("UP_MSG_UDP_PORT", 0))
    }

    @Test
    fun splashWaitsForTheNetConfigThenUsesTheLocalOne() = runBlocking {
        val start = System.currentTimeMillis()
        // With netConfigReady false the splash waits at least 1.5 s, then applies the local
        // config, which fills adConfig.
        ConfigManager.splashCheckUseLocal()
        assertTrue(System.currentTimeMillis() - start >= 1500)
        assertEquals(4, BaseAdManager.adConfig!!.size)

        BaseAdManager.adConfig = null
        // Once netConfigReady is true, the call returns without that wait.
        ConfigManager.netConfigReady = true
        val again = System.currentTimeMillis()
        ConfigManager.splashCheckUseLocal()
        assertTrue(System.currentTimeMillis() - again < 1500)
    }

    @Test
    fun exitAndInstallReportsReachTheStandInOnTheConfigPorts() = runBlocking {
        stub.reports.clear()
        // before a config gives the ports, the exit report is not sent
        ConfigManager.upExitMsg(System.currentTimeMillis())
        // No report within 300 ms is taken to mean none was sent.
        assertNull(stub.reports.poll(300, TimeUnit.MILLISECONDS))

        ConfigManager.requestConfByNet()
        // This logged event must appear in the exit report's datas array.
        EventLogger.shared.addEvent("type", "T7", "host", "127.0.0.1")
        // A start time 5 s ago gives actm 5, the seconds since that time.
        ConfigManager.upExitMsg(System.currentTimeMillis() - 5000)
        val exit = JSONObject(stub.reports.poll(5, TimeUnit.SECONDS)!!)
        assertEquals(5, exit.getInt("actm"))
        assertEquals("android-id-1", exit.getString("andid"))
        assertEquals("T7", exit.getJSONArray("datas").getJSONObject(0).getString("type"))

        // upMsg sends the given object with andid added.
        ConfigManager.upMsg(JSONObject().put("type", "install").put("utm_source", "test"))
        val install = JSONObject(stub.reports.poll(5, TimeUnit.SECONDS)!!)
        assertEquals("test", install.getString("utm_source"))
        assertEquals("android-id-1", install.getString("andid"))
    }
}
