/*
 * Drives the real App through Robolectric against BackendStub, checking what its start does in the
 * background, when a splash fetches the config again, and what leaving and returning to the app
 * do. Each test begins with AppTestHost.start. Progress shows only through BackendStub's request
 * log and report queue and through keys in the shared mmkv store, so the tests poll with
 * AppTestHost.waitFor while the work runs on background threads. The request count is read before
 * acting so that requests made earlier in the same sandbox are dropped.
 */
package com.lanletec.free.ganesa

import android.content.Intent
import com.lanletec.free.ganesa.ext.appLifecycle
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.manager.ConfigManager
import com.lanletec.free.ganesa.manager.VpsManager
import com.lanletec.free.ganesa.ui.activity.OpenActivity
import backend.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

// App as the manifest starts it, against the backend stand-in
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    /**
     * Runs once before this class's tests, so the server setting points at this sandbox's
     * BackendStub before App reaches the network.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppTestHost.backend()
    }

    @Before
    fun host() = AppTestHost.start()

    @Test
    fun startRunsTheBackgroundWork() {
        val app = RuntimeEnvironment.getApplication() as App
        // App must be registered among appLifecycle's listeners.
        assertTrue(appLifecycle.listeners.contains(app))
        val asked = BackendStub.shared.requests.size
        // Only requests after the snapshot count, so all four paths must be asked again in this
        // test. The condition also waits for the config's values to land in mmkv, because a
        // request arriving does not mean its response was stored.
        AppTestHost.waitFor("config, servers, certificates and location") {
            BackendStub.shared.requests.drop(asked).map { it.first }.containsAll(listOf("conf", "theVps", "certs", "ipLoc")) &&
                mmkv.decodeInt("OPEN_INTO_TIME", 0) != 0 && mmkv.decodeString("POS_IN_WHERE") != null
        }
        // no Play services here: the advertising id is "-"
        assertEquals("-", mmkv.decodeString("AD_ID"))
        // the config's start limit
        assertEquals(6, mmkv.decodeInt("OPEN_INTO_TIME", 0))
        // The server list LiveData has been filled from the servers response.
        assertTrue(VpsManager.serverList.value!!.isNotEmpty())
    }

    @Test
    fun aSplashMoreThan30sAfterTheLastRefreshFetchesTheConfigAgain() {
        val app = RuntimeEnvironment.getApplication() as App
        val cold = Robolectric.buildActivity(OpenActivity::class.java).setup()
        // The first config must be stored first, so that a later conf request can only come from
        // the second splash.
        AppTestHost.waitFor("first config") { mmkv.decodeInt("CONFIG_COUNT", 0) > 0 }
        val asked = BackendStub.shared.requests.size
        // Backdating lastActivityTime by 31 s puts it past the 30 s gap, so the next splash counts
        // as a return and asks for conf again.
        app.lastActivityTime = System.currentTimeMillis() - 31_000
        val hot = Robolectric.buildActivity(OpenActivity::class.java).setup()
        AppTestHost.waitFor("config fetched again") { BackendStub.shared.requests.drop(asked).any { it.first == "conf" } }
        // the app's activity list and started count outlive a test
        listOf(cold, hot).forEach { it.pause().stop().destroy() }
    }

    @Test
    fun backgroundSendsTheExitReportAndComingBackRelaunchesTheSplash() {
        // No exit report is sent until a config has stored a report port, so wait for either port.
        AppTestHost.waitFor("config") { mmkv.decodeInt("UP_MSG_UDP_PORT", 0) > 0 || mmkv.decodeInt("UP_MSG_TCP_PORT", 0) > 0 }
        val controller = Robolectric.buildActivity(OpenActivity::class.java).setup()
        // Drops reports queued earlier, so the poll below can only see this exit.
        BackendStub.shared.reports.clear()
        controller.pause().stop()
        val report = BackendStub.shared.reports.poll(10, TimeUnit.SECONDS)
        // The report text is the assertion message, so a failure shows what arrived. poll returns
        // null after 10 s, which then fails on !!.
        assertTrue(report, report!!.contains("andid"))
        controller.restart().start().resume()
        // Coming back to the foreground must have started OpenActivity again.
        val relaunch: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OpenActivity::class.java.name, relaunch.component!!.className)
        controller.pause().stop().destroy()
    }
}
