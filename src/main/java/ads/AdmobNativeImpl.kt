/*
 * Builds a fresh AdLoader for each load call, using the Application context and a default request.
 * The loaded NativeAd goes to onSuccess, and a load failure goes to onFail with its code and
 * message. Clicks and closes reach the listener's hooks.
 */
package ads

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.lanletec.free.ganesa.ext.application

/**
 * Loads one AdMob native ad; onSuccess gets the NativeAd, and its clicks and closes are passed on.
 */
class AdmobNativeImpl(private val listener: AdListener) {
    fun load(adUnitId: String) {
        AdLoader.Builder(application, adUnitId)
            .forNativeAd { listener.onSuccess(it) }
            .withAdListener(object : com.google.android.gms.ads.AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) = listener.onFail(error.code, error.message)

                override fun onAdClicked() = listener.onClick()

                override fun onAdClosed() = listener.onClosed()
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
