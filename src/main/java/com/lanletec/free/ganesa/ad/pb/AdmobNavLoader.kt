/*
 * Loads one native ad for a single config entry and reports the result back to AdNavManager. On
 * failure it stamps failedAt and continues the group's chain with the remaining list. On success
 * it caches a fresh copy of the entry holding the ad, then clears the group's loading flag. When
 * the VPN state was 1 at construction, it also counts the request outcome per host and forwards
 * paid events.
 */
package com.lanletec.free.ganesa.ad.pb

import com.google.android.gms.ads.nativead.NativeAd
import com.lanletec.core.VpnManager
import com.lanletec.free.ganesa.ad.adScope
import com.lanletec.free.ganesa.manager.VpsManager
import ads.AdListener
import ads.AdmobNativeImpl
import ads.AdInfo2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import analytics.EventLogger
import logging.Logger
import java.util.LinkedList

/**
 * 广告加载器
 */
class AdmobNavLoader(
    private val adInfo: AdInfo2,
    private val groupName: String,
    private val linkedList: LinkedList<AdInfo2>
) {
    /**
     * Read once when the loader is built, so a state change during the load does not change which
     * stats are sent.
     */
    private val isConnected = VpnManager.state == 1

    suspend operator fun invoke() {
        val imp = AdmobNativeImpl(object : AdListener {

            override fun onFail(code: Int?, msg: String?) {
                Logger.logInfo("log2:load $groupName AdId load fail!!!${adInfo.weight}")

                adScope.launch {
                    try {
                        if(isConnected) EventLogger.shared.countRequest(VpsManager.host, false)
                        // Stamped before recursing, so chains started in the next 30 seconds skip
                        // this entry.
                        adInfo.failedAt = System.currentTimeMillis()
                        AdNavManager.executeLoad(groupName, linkedList)
                    } catch(e: Exception) {
                    }
                }
            }

            override fun onSuccess(o: Any?) {
                // A new AdInfo2 is cached, so the config entry in the list stays separate from the
                // loaded ad and keeps its own failedAt.
                val info = AdInfo2(adInfo.groupName, adInfo.adId, adInfo.type, adInfo.weight)
                info.adObject = o
                info.loadedAt = System.currentTimeMillis()

                Logger.logInfo("log2:load nav $groupName AdId load success!!!${adInfo.weight}")

                // Any other group name stores nothing and leaves both loading flags as they are.
                if("N1" == adInfo.groupName) {
                    AdNavManager.nav1Cache = info
                    AdNavManager.nav1Loading = false
                } else if("N2" == adInfo.groupName) {
                    AdNavManager.nav2Cache = info
                    AdNavManager.nav2Loading = false
                }

                if(isConnected) {
                    GlobalScope.launch(Dispatchers.IO) {
                        EventLogger.shared.countRequest(VpsManager.host, true)
                    }

                    // Captured now, so later revenue reports name the host that was current when
                    // the ad loaded.
                    val host = VpsManager.host
                    (o as NativeAd).setOnPaidEventListener { adValue ->
                        GlobalScope.launch(Dispatchers.IO) {
                            AdRevenueReport(host, adValue.currencyCode, adValue.valueMicros, adValue.precisionType).report()
                        }
                    }
                }
            }

            override fun onClosed() {
            }
        })
        // Main.immediate runs the load on the main thread without an extra dispatch when already
        // there.
        withContext(Dispatchers.Main.immediate) {
            imp.load(adInfo.adId!!)
            Logger.logInfo("log2:load nav start  $groupName ad and ad weight is ${adInfo.weight}")
        }
    }
}
