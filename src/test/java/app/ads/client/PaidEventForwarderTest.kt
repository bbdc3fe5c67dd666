/*
 * Checks that paid ad events become revenue events in the shared EventLogger, each tagged with the
 * host of the AdTarget its forwarder was made for. Three events go in through separate forwarders.
 * The one without a currency must vanish quietly, and the other two must arrive. They may arrive
 * later, so the test polls before it asserts.
 */
package app.ads.client

import analytics.EventLogger
import android.provider.Settings
import com.google.android.gms.ads.internal.client.zzs
import com.lanletec.free.ganesa.ad.setUpApp
import com.lanletec.free.ganesa.ad.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tracking.AdTarget

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaidEventForwarderTest {

    @Test
    fun reportsEachPaidEventAsRevenueOfTheHostTheAdLoadedOn() {
        // a device has an Android id (DeviceInfo reads it)
        Settings.Secure.putString(setUpApp().contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
        val events = EventLogger.shared.events
        // EventLogger.shared outlives a single test, so earlier events would skew the count; it is
        // cleared again at the end for the same reason.
        events.clear()
        // no currency: the event is dropped, nothing thrown
        PaidEventForwarder(AdTarget(1, "de1.example")).onPaidEvent(zzs(1, null, 5))
        PaidEventForwarder(AdTarget(1, "de1.example")).onPaidEvent(zzs(2, "USD", 1_500_000))
        PaidEventForwarder(AdTarget(0, "jp2.example")).onPaidEvent(zzs(3, "EUR", 20))
        waitUntil("two revenue events") { events.size >= 2 }
        // Once two events have arrived, a short pause gives any stray third event time to land, so
        // the size check below can catch it.
        Thread.sleep(100)
        assertEquals(2, events.size)
        val byHost = events.associateBy { it.getString("host") }
        val interstitial = byHost.getValue("de1.example")
        assertEquals("T5", interstitial.getString("type"))
        assertEquals("USD", interstitial.getString("unit_p"))
        assertEquals(1_500_000L, interstitial.getLong("ecpm"))
        assertEquals(2, interstitial.getInt("prec"))
        assertEquals("EUR", byHost.getValue("jp2.example").getString("unit_p"))
        events.clear()
    }
}
