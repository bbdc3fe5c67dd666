/*
 * Drives MainVModel through real connect and disconnect calls against the backend that AppTestHost
 * starts once per class. After a connect the report count in INTO_REPORT_NUM goes up, the unique
 * work "timber_new_work" is enqueued, and the day's traffic in THE_DAY_FLOW grows. A disconnect
 * cancels that work. With CONNECT_TIME_LIMIT at 0 the work runs at once and ends the connection
 * itself.
 */
package com.lanletec.free.ganesa.ui.vm

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.core.openvpn.provide.OpenVpnCertUtil
import com.lanletec.core.VpnHost
import com.lanletec.free.ganesa.AppTestHost
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.manager.VpsManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The main screen's model from the app's start: App fetched the profile and the server list from
 * the backend stand-in, whose TCP port the engine stand-in dials.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainVModelTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppTestHost.backend()
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Blocks on the work future and is true while any run of that unique work still waits to
     * start.
     */
    private fun timeLimitWaits() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("timber_new_work").get()
        .any { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun connectCountsTrafficAndTheTimeLimitDisconnects() {
        AppTestHost.start()
        VpnHost.provideBoundServices(app)
        AppTestHost.waitFor("servers and certificates") { VpsManager.dataReady.value == true && OpenVpnCertUtil.profile != null }
        val model = MainVModel()
        // Baseline read so the connect can be shown to raise the count.
        val reports = mmkv.decodeInt("INTO_REPORT_NUM")

        // a day's traffic near 2 GiB already: the total goes on past Int's range
        mmkv.encode("THE_DAY_FLOW", Int.MAX_VALUE.toLong())
        runBlocking { model.connect() }
        AppTestHost.waitFor("connected") { model.stateFlow.value == 1 }
        assertTrue(mmkv.decodeInt("INTO_REPORT_NUM") > reports)
        AppTestHost.waitFor("time limit") { timeLimitWaits() }
        AppTestHost.waitFor("daily flow") { mmkv.decodeLong("THE_DAY_FLOW") > Int.MAX_VALUE }

        runBlocking { model.disconnect() }
        AppTestHost.waitFor("idle, time limit cancelled") { model.stateFlow.value == 0 && !timeLimitWaits() }

        // a limit of 0 minutes runs TimberWork at once: it disconnects
        mmkv.putInt("CONNECT_TIME_LIMIT", 0)
        runBlocking { model.connect() }
        AppTestHost.waitFor("connected") { model.stateFlow.value == 1 }
        AppTestHost.waitFor("disconnected by the time limit") { model.stateFlow.value == 0 }
        // Stops the model's listening, so it does not react to the connection states of later
        // tests.
        model.unRegister()
    }
}
