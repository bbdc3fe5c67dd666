/*
 * Checks that the ad callback adapters deliver each event to the wrapped listener, both through
 * direct proxy calls and through raw Binder transactions carrying the callback's interface token.
 */
package app.ads.client

import android.os.Parcel
import app.ads.internal.ParcelUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.internal.client.zze
import listeners.AdLoadListener
import listeners.FullScreenListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BinderStubsTest {
    private val events = mutableListOf<String>()

    /**
     * The token goes first, since the stub checks it before reading arguments; the result is
     * transact's, false when the code is not handled.
     */
    private fun call(stub: android.os.IBinder, token: String, code: Int, args: (Parcel) -> Unit = {}): Boolean {
        val data = Parcel.obtain()
        data.writeInterfaceToken(token)
        args(data)
        return stub.transact(code, data, Parcel.obtain(), 0)
    }

    @Test
    fun stubsHandEachCallToTheirListener() {
        val loads = AdLoadCallbackHolder(object : AdLoadListener() {
            override fun onAdLoaded(ad: Any) { events += "loaded $ad" }
            override fun onAdFailedToLoad(error: LoadAdError) { events += "load failed ${error.code}" }
        }, "ad")
        // onAdLoaded takes no argument here; the expected "loaded ad" shows the holder's second
        // argument is what reaches the listener.
        AdLoadCallbackProxy(loads).onAdLoaded()
        AdLoadCallbackProxy(loads).onAdFailedToLoad(zze(3, "no fill", "com.google.android.gms.ads"))

        val shows = FullScreenContentCallbackImpl(object : FullScreenListener() {
            override fun onAdShowedFullScreenContent() { events += "showed" }
            override fun onAdFailedToShowFullScreenContent(error: AdError) { events += "show failed ${error.message}" }
        })
        val token = "com.google.android.gms.ads.internal.client.IFullScreenContentCallback"
        // Per the expected events, code 3 with no arguments reports showed, and code 1 with an
        // error reports failed to show.
        call(shows, token, 3)
        call(shows, token, 1) { ParcelUtils.writeParcelable(it, zze(1, "gone", "")) }
        assertEquals(listOf("loaded ad", "load failed 3", "showed", "show failed gone"), events)

        // Code 9 is not one the stub handles, so transact returns false.
        assertFalse(call(shows, token, 9))
    }
}
