/*
 * Covers WebViewTabHelper's cached file read and CustomTabsSession.newSession, which wraps an
 * accepted session's service, callback and component name.
 */
package browser.tabs

import android.content.ComponentName
import android.support.customtabs.ICustomTabsCallback
import android.support.customtabs.ICustomTabsService
import app.ads.internal.FileCache
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebViewTabHelperTest {

    @Test
    fun readsTheFileOnceAndHandsOutCopies() {
        val file = File.createTempFile("cache", ".bin").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val cache = WebViewTabHelper(FileCache(), null, file, null)
        // Writing into the returned array and then deleting the file must change nothing: the
        // bytes were read once, and each call hands out a fresh copy.
        cache.readFileBytes()!![0] = 9
        file.delete()
        assertArrayEquals(byteArrayOf(1, 2, 3), cache.readFileBytes())
        // A new helper has nothing cached and the file is gone, so it gets null.
        assertNull(WebViewTabHelper(FileCache(), null, file, null).readFileBytes())
    }

    @Test
    fun aCustomTabsSessionHoldsTheServiceAndItsCallback() {
        var accept = true
        val service = object : ICustomTabsService.Default() {
            override fun newSession(callback: ICustomTabsCallback?) = accept
        }
        val name = ComponentName("com.android.chrome", "Tabs")
        val client = CustomTabsSession(service, name, RuntimeEnvironment.getApplication())
        // The service's answer is read on every call, so switching accept off below makes the next
        // newSession return null.
        val session = client.newSession(null)!!
        assertSame(service, session.secondary)
        assertTrue(session.tertiary is ICustomTabsCallback)
        assertSame(name, session.quaternary)
        assertNull(session.quinary)
        accept = false
        assertNull(client.newSession(null))
    }
}
