/*
 * Calls InterstitialAd.load with the Application context and a default request, and turns the SDK
 * callback into AdListener calls. A load gives onSuccess with the InterstitialAd, a failure gives
 * onFail with the error code and message. Every call to load starts its own request, and all of
 * them report to the same listener.
 */
package ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.lanletec.free.ganesa.ext.application

/**
 * Loads one AdMob interstitial; onSuccess gets the InterstitialAd.
 */
class AdmobInterImpl(private val listener: AdListener) {
    fun load(adUnitId: String) {
        InterstitialAd.load(application, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) = listener.onSuccess(ad)

            override fun onAdFailedToLoad(error: LoadAdError) = listener.onFail(error.code, error.message)
        })
    }
}
