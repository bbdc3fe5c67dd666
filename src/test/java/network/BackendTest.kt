/*
 * Runs the app's backend calls (IP location, config fetch, event upload, advertising-id lookup)
 * under Robolectric against the shared BackendStub server. Each test then checks what the app
 * stored in MMKV and what that server recorded. The stub field's lazy initializer starts the
 * server and sets the ganesa.backend system property when the test object is built, so this
 * happens before setUp. setUp then rebuilds the app environment and empties the EventLogger's
 * event list, so no test sees another's events. The advertising-id calls go through runOffMain,
 * which keeps the main looper idling while they run.
 */
package network

import analytics.EventLogger
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import app.result.Result
import backend.BackendStub
import com.lanletec.free.ganesa.common.network.api.fetchConfig
import com.lanletec.free.ganesa.ext.application
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.manager.LocManager
import com.lanletec.free.ganesa.utils.AdidUtil
import com.lanletec.free.modulecrypt.CryptUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.IpState
import java.util.concurrent.TimeUnit

/**
 * The backend jobs against the stand-in on 127.0.0.1, set up as App.onCreate would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendTest {
    /**
     * shared is one server for the whole process, so its requests and reports keep entries from
     * earlier tests; the tests below read only the last request, or clear reports first.
     */
    private val stub = BackendStub.shared

    @Before
    fun setUp() {
        setUpAsAppDoes()
        EventLogger.shared.initHost()
        EventLogger.shared.events.clear()
    }

    /**
     * Runs block on an IO thread and drains the main looper every 10 ms until it finishes, so
     * anything the block posts to the main thread still runs while this thread waits; a block that
     * failed rethrows its exception from getCompleted.
     */
    private fun <T> runOffMain(block: suspend () -> T): T {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return job.getCompleted()
    }

    @Test
    fun ipLocationIsSentPlainAndSetsPositionAndCountryFlag() = runBlocking {
        LocManager.requestIpData()
        assertEquals("127.0.0.1", mmkv.decodeString("POS_IN_WHERE", ""))
        assertFalse(mmkv.decodeBool("NO_ALLOW_COUNTRY", true))
        assertEquals("de", IpState.ipInfo.last!!.dcountry)
        // ipLoc carries no body, so it goes out unencrypted to the base URL
        assertEquals("ipLoc" to null, stub.requests.last())
    }

    @Test
    fun requestsGoEncryptedToTheStoredPrefixAndAnUndecryptableReplyIs902() = runBlocking {
        val other = MockWebServer()
        other.enqueue(MockResponse().setBody("plain text"))
        other.start()
        // SHARE_SERVER_DATA holds the bytes of a JSON array naming the other server's /x/ prefix;
        // fetchConfig is expected to post to that prefix plus conf, not to the shared server.
        mmkv.encode("SHARE_SERVER_DATA", "[\"${other.url("/x/")}\"]".toByteArray())
        val result = fetchConfig(7)
        assertEquals(902, (result as Result.Failure).code)
        // takeRequest waits up to 5 s, and !! fails the test if no request arrived.
        val sent = other.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/x/conf", sent.path)
        // The body is CryptUtil-encrypted JSON; count 7 comes from the argument, and andId from
        // the ANDROID_ID that setUpAsAppDoes wrote.
        val body = JSONObject(CryptUtil.decrypt(sent.body.readByteArray()).decodeToString())
        assertEquals(7, body.getInt("count"))
        assertEquals("android-id-1", body.getString("andId"))
        other.shutdown()
    }

    @Test
    fun withoutAUdpPortTheEventsGoOverTcpWithTheCounters() {
        // The TCP listener adds every connection's text to reports, so the queue is emptied first;
        // otherwise the poll below could see an older report.
        stub.reports.clear()
        EventLogger.shared.addEvent("type", "T6", "host", "127.0.0.1")
        EventLogger.shared.countRequest("127.0.0.1", false)
        EventLogger.shared.uploadEvents(stub.reportTcp.localPort, 0, "android-id-1", 3, 42)
        // poll waits up to 5 s. The server's TCP reader adds the text only once the client ends
        // its stream, because it reads to the end.
        val report = JSONObject(stub.reports.poll(5, TimeUnit.SECONDS)!!)
        assertEquals(42, report.getInt("actm"))
        assertEquals("T6", report.getJSONArray("datas").getJSONObject(0).getString("type"))
        assertEquals(1, report.getJSONArray("ctList").getJSONObject(0).getInt("f"))
    }

    @Test
    fun advertisingIdIsStoredWhenTheServiceAnswers() {
        // Robolectric maps this intent to the component and Binder below, so binding it succeeds
        // without Play services.
        val intent = Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms")
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName("com.google.android.gms", "AdIdService"), object : Binder() {
                // The transaction code is ignored: every call replies with no exception, followed
                // by ad-id-1.
                override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                    reply!!.writeNoException()
                    reply.writeString("ad-id-1")
                    return true
                }
            })
        // runOffMain keeps the main looper idling, and that looper is where Robolectric delivers
        // the service connection.
        assertEquals("ad-id-1", runOffMain { AdidUtil.getGoogleAdId() })
        assertEquals("ad-id-1", mmkv.decodeString("AD_ID", ""))
    }

    @Test
    fun advertisingIdIsADashWithoutPlayServices() {
        // Robolectric gives each test a fresh application, so the binder registered in the test
        // above is gone, and "-" is expected both as the result and as the stored AD_ID.
        assertEquals("-", runOffMain { AdidUtil.getGoogleAdId() })
        assertEquals("-", mmkv.decodeString("AD_ID", ""))
    }
}
