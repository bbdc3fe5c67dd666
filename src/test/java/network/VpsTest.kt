package network

import android.app.Application
import android.os.Looper
import backend.BackendStub
import com.core.openvpn.provide.OpenVpnCertUtil
import com.lanletec.free.ganesa.ext.application
import com.lanletec.free.ganesa.manager.VpsManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VpsTest {
    private val stub = BackendStub.shared

    @Before
    fun setUp() {
        setUpAsAppDoes()
    }

    @Test
    fun serverListReachesTheLiveDataTheScreensObserve() = runBlocking {
        VpsManager.refresh(true)
        // Idling the main looper runs anything refresh posted there before the LiveData values are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val items = VpsManager.serverList.value!!
        assertEquals(listOf("US", "JP", "FR", "DE", "GB", "SG"), items.map { it.code })
        assertTrue(items[0].fast && items[0].pick)
        assertEquals(2, items[0].dataList.size)
        val current = VpsManager.currentServer.value!!
        assertEquals("US Fast", current.alisaname)
        assertEquals("127.0.0.1", VpsManager.host)
        // The server gives every item its vpnTcp port, except items with status 0, which get a
        // port where nothing listens.
        assertEquals(stub.vpnTcp.localPort.toString(), current.otcpports)
        assertEquals(true, VpsManager.dataReady.value)
        assertEquals(true, VpsManager.listLoaded.value)
    }

    @Test
    fun certificatesAreParsedIntoTheTwoProfiles() = runBlocking {
        // Both profiles are cleared first, so the non-null checks below prove that these two calls
        // set them.
        OpenVpnCertUtil.profile = null
        OpenVpnCertUtil.profileTc = null
        VpsManager.parseCert()
        VpsManager.parseCertTc()
        for (profile in listOf(OpenVpnCertUtil.profile!!, OpenVpnCertUtil.profileTc!!)) {
            assertEquals("127.0.0.1", profile.remoteHost)
            assertEquals(stub.vpnTcp.localPort.toString(), profile.remotePort)
        }
        // The set ignores order and repeats, including certs requests from earlier tests in the
        // process; one request with certVer -1 and one with 1 are expected.
        val asked = stub.requests.filter { it.first == "certs" }.map { it.second!!["certVer"].asInt }
        assertEquals(setOf(-1, 1), asked.toSet())
    }
}
