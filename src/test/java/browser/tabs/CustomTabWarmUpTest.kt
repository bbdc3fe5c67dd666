/*
 * Checks that CustomTabsSession.bindCustomTabsService binds the browser's Custom Tabs service,
 * sends exactly one warmup over the raw binder protocol, and lets UnbindingServiceConnection
 * unbind afterwards. The browser is a hand-written Binder registered with Robolectric for the
 * service intent.
 */
package browser.tabs

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomTabWarmUpTest {
    @Test
    fun bindsTheBrowsersServiceWarmsUpOnceAndUnbinds() {
        val app = RuntimeEnvironment.getApplication()
        val warmups = mutableListOf<Long>()
        // the browser's Custom Tabs service, answering warmup over the binder protocol
        val browser = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // Fails unless the caller wrote the service's interface token first, as a
                // generated proxy does.
                data.enforceInterface("android.support.customtabs.ICustomTabsService")
                assertEquals(IBinder.FIRST_CALL_TRANSACTION + 1, code)
                // This is the warmup's flags argument; 0 is expected.
                warmups += data.readLong()
                reply!!.writeNoException()
                // A reply is an exception marker followed by the boolean result, here true written
                // as 1.
                reply.writeInt(1)
                return true
            }
        }
        val intent = Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.example.browser")
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName("com.example.browser", "Tabs"), browser)

        val connection = UnbindingServiceConnection(app)
        assertTrue(CustomTabsSession.bindCustomTabsService(app, "com.example.browser", connection))
        // The connection callback is queued on the main looper; idling the looper runs the warmup
        // and the unbind that are checked below.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(0L), warmups)
        assertEquals(listOf(connection), shadowOf(app).unboundServiceConnections)
    }
}
