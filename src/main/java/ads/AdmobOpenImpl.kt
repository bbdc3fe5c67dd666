/*
 * Calls AppOpenAd.load with the Application context and a default request. Success passes the
 * AppOpenAd to onSuccess; failure passes the error code and message to onFail.
 */
package ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lanletec.free.ganesa.ext.application

/**
 * Loads one AdMob app-open ad; onSuccess gets the AppOpenAd.
 */
class AdmobOpenImpl(private val listener: AdListener) {
    fun load(adUnitId: String) {
        AppOpenAd.load(application, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) = listener.onSuccess(ad)

            override fun onAdFailedToLoad(error: LoadAdError) = listener.onFail(error.code, error.message)
        })
    }
}
