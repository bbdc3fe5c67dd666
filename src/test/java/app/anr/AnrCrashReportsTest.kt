/*
 * Drives the SDK's ANR and crash reporting end to end under Robolectric. ErrorStateActivityManager
 * replaces ActivityManager's error-state query with a list the test sets, so AnrTask can see a
 * process that is not responding. Before each test the SDK is initialised with a fixed application
 * id and its report folder is emptied. Each test first makes report files, then pushes them
 * through uploadThroughServer. That routes the SDK's HTTPS traffic over a local MockWebServer
 * acting as a tunnelling proxy, captures the posted form, and waits until the SDK has deleted what
 * it sent.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentUtility
import crashreport.CrashHandler
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.GzipSource
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivityManager
import java.io.File
import java.net.URLDecoder
import javax.net.ssl.HttpsURLConnection
import kotlin.concurrent.thread

/** Lets a test put processes into the error state (Robolectric reports none). */
@Implements(ActivityManager::class)
class ErrorStateActivityManager : ShadowActivityManager() {
    @Implementation
    protected fun getProcessesInErrorState(): List<ActivityManager.ProcessErrorStateInfo> = processes

    companion object {
        /**
         * Static, so a value set by one test stays for later tests until it is replaced.
         */
        var processes = listOf<ActivityManager.ProcessErrorStateInfo>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ErrorStateActivityManager::class])
class AnrCrashReportsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun initSdk() {
        // The id 1234 reappears in the upload path the proxy answers (1234/instruments); changing
        // one without the other leaves every upload on 404.
        FacebookSdk.setApplicationId("1234")
        FacebookSdk.setClientToken("token")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        // the SDK keeps its first context, and with it the report folder, across tests
        (InstrumentUtility.listAnrReportFiles() + InstrumentUtility.listExceptionReportFiles()).forEach { it.delete() }
    }

    @Test
    fun recordsThisAppsAnrWhileInSdkCodeAndUploadsIt() {
        // Both processes are not responding, but other has a different uid and must be ignored;
        // own carries the message that is later looked for in the upload.
        val other = ActivityManager.ProcessErrorStateInfo().apply { condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING; uid = Process.myUid() + 1 }
        val own = ActivityManager.ProcessErrorStateInfo().apply { condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING; uid = Process.myUid(); shortMsg = "Input dispatching timed out" }
        ErrorStateActivityManager.processes = listOf(other, own)

        // AnrTask looks at the main thread from another one: while it runs the test's own code, nothing is recorded
        thread { AnrTask.run() }.join()
        assertEquals(0, InstrumentUtility.listAnrReportFiles().size)
        // while it is inside SDK code (a callback of the SDK's) it is, once per distinct trace
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app) { repeat(2) { thread { AnrTask.run() }.join() } }
        assertEquals(1, InstrumentUtility.listAnrReportFiles().size)

        // a report without its trace is not valid: neither sent nor cleared
        val invalid = File(InstrumentUtility.getInstrumentReportDir(), "anr_log_1.json").apply { writeText("{}") }
        // Done once the valid report is gone and only the invalid one is left.
        val sent = uploadThroughServer(AnrReportUploader::uploadAnrReports) { InstrumentUtility.listAnrReportFiles().size == 1 }
        assertTrue(sent, sent.contains("anr_reports") && sent.contains("Input dispatching timed out"))
        assertEquals(listOf(invalid), InstrumentUtility.listAnrReportFiles().toList())
    }

    @Test
    fun recordsSdkCrashesChainsEveryCrashAndUploadsThem() {
        val seen = mutableListOf<Throwable>()
        val handler = CrashHandler { _, e -> seen += e }
        val appCrash = IllegalStateException("app")
        // The outer exception's own stack holds only test frames and the SDK frame sits in its
        // cause, so recording this crash means the cause chain is examined.
        val sdkCrash = RuntimeException("sdk", IllegalStateException("cause").apply {
            stackTrace = arrayOf(StackTraceElement("com.facebook.appevents.AppEventsLogger", "logEvent", "AppEventsLogger.kt", 1))
        })
        handler.uncaughtException(Thread.currentThread(), appCrash)
        assertEquals(0, InstrumentUtility.listExceptionReportFiles().size)
        handler.uncaughtException(Thread.currentThread(), sdkCrash)
        assertEquals(1, InstrumentUtility.listExceptionReportFiles().size)
        // Both crashes reach the wrapped handler, in order, whether or not a report was written
        // for them.
        assertEquals(listOf(appCrash, sdkCrash), seen)

        val sent = uploadThroughServer(CrashHandler::sendReports) { InstrumentUtility.listExceptionReportFiles().isEmpty() }
        assertTrue(sent, sent.contains("crash_reports"))
        assertEquals(0, InstrumentUtility.listExceptionReportFiles().size)
    }

    /** Runs upload with the SDK's HTTPS calls sent through a local proxy server that confirms them, waits till cleared; gives the form posted. */
    private fun uploadThroughServer(upload: () -> Unit, cleared: () -> Boolean): String {
        // A throwaway certificate authority; the 0 lets it sign end certificates but no
        // intermediate ones.
        val root = HeldCertificate.Builder().certificateAuthority(0).build()
        // The name the SDK connects to goes into the certificate, so hostname checks pass inside
        // the tunnel.
        val serverCertificate = HeldCertificate.Builder().signedBy(root).addSubjectAlternativeName("graph.facebook.com").build()
        val serverTls = HandshakeCertificates.Builder().heldCertificate(serverCertificate, root.certificate).build()
        // The client side trusts this root alone; below it is installed as the default for every
        // HttpsURLConnection.
        val clientTls = HandshakeCertificates.Builder().addTrustedCertificate(root.certificate).build()
        // StringBuffer is synchronized, because the dispatcher appends on the server's threads
        // while this thread polls it.
        val posted = StringBuffer()
        val defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
        MockWebServer().use { server ->
            server.useHttps(serverTls.sslSocketFactory(), true)
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when {
                    request.method == "CONNECT" -> MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
                    request.path.orEmpty().contains("1234/instruments") ->
                        MockResponse().setBody("{\"success\":true}").also { posted.append(GzipSource(request.body).buffer().readUtf8()) }
                    else -> MockResponse().setResponseCode(404)
                }

                // every connection is a tunnel that turns to TLS after its CONNECT
                override fun peek() = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
            }
            try {
                HttpsURLConnection.setDefaultSSLSocketFactory(clientTls.sslSocketFactory())
                // These JVM-wide proxy properties make HTTPS requests open a CONNECT tunnel
                // through this server.
                System.setProperty("https.proxyHost", server.hostName)
                System.setProperty("https.proxyPort", server.port.toString())
                upload()
                // One 20-second deadline covers both waits below, so a stuck upload fails the
                // asserts rather than hanging.
                val end = System.currentTimeMillis() + 20_000
                while (posted.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
                // the callback that clears the sent reports runs on the main thread
                while (!cleared() && System.currentTimeMillis() < end) {
                    // Robolectric's main looper runs nothing by itself; idling it lets that
                    // callback delete the files.
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            } finally {
                // The properties and the default socket factory are process-wide, so they are put
                // back even when the upload throws.
                System.clearProperty("https.proxyHost")
                System.clearProperty("https.proxyPort")
                HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory)
            }
        }
        // The form is URL-encoded; decoding it lets callers search for plain text such as the ANR
        // message.
        return URLDecoder.decode(posted.toString(), "UTF-8")
    }
}
