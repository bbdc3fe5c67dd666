/*
 * preload is reached through load, loadInt and onResume. It fills groupA and groupB from mmkv
 * once, drops expired ads, and starts executeLoad on a copy of each group whose slot is empty and
 * not already loading. executeLoad walks that copy on the main thread, one entry per call, until
 * an ad loads or the copy runs out; the loading flags stop a second chain for the same group.
 * getAdInfo empties the slot it returns from, so the next preload refills it.
 */
package com.lanletec.free.ganesa.ad.pb

import com.lanletec.free.ganesa.ad.adScope
import com.lanletec.free.ganesa.ad.manager.AdManager
import com.lanletec.free.ganesa.ext.mmkv
import ads.AdListener
import ads.AdmobInterImpl
import ads.AdmobOpenImpl
import ads.AdInfo2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import java.util.LinkedList

/**
 * 插屏和开屏广告的管理: group I1 (ids int10, int6, int2) keeps one interstitial in interAd, group
 * I2 (int8, int4, int1) one app-open ad in openAd. Each group is tried highest weight first.
 */
object AdIntManager {

    /** Set once the groups have read their ad ids. */
    var isInit = false

    /**
     * Entries stay in weight order. executeLoad only polls a copy, so these lists keep every
     * entry, and each entry's failedAt carries over to later loads.
     */
    val groupA = LinkedList<AdInfo2>()
    val groupB = LinkedList<AdInfo2>()

    var interAd: AdInfo2? = null
    var openAd: AdInfo2? = null

    /**
     * Set when a chain starts for the group; cleared only when that chain loads an ad or runs out
     * of entries.
     */
    private var interLoading = false
    private var openLoading = false

    /**
     * Drops expired ads and loads each group that has none.
     */
    fun preload() = adScope.launch {
        initInt()
        // isValid() == false matches only a non-null expired ad; an empty slot stays empty and is
        // loaded below.
        if (interAd?.isValid() == false) interAd = null
        if (openAd?.isValid() == false) openAd = null
        if (interAd == null && !interLoading) {
            interLoading = true
            executeLoad("I1", LinkedList(groupA))
        }
        if (openAd == null && !openLoading) {
            openLoading = true
            executeLoad("I2", LinkedList(groupB))
        }
    }

    /**
     * The splash's load: both groups, and the first load of the open placement.
     */
    fun load() {
        preload()
        AdManager.load("AD_OPEN")
    }

    fun loadInt() = preload()

    fun onResume() = preload()

    /**
     * Takes the valid ad of higher weight out of its slot, so each ad is shown once.
     */
    fun getAdInfo(): AdInfo2? {
        // Example: a valid interstitial of weight 6 and a valid open ad of weight 8 return the
        // open ad and clear openAd. An expired ad is never returned, but it stays in its slot
        // until preload drops it.
        val best = listOfNotNull(interAd, openAd).filter { it.isValid() }.maxByOrNull { it.weight } ?: return null
        if (best === interAd) interAd = null else openAd = null
        return best
    }

    /**
     * Takes the entry's ad id from the new config and lets it load again at once.
     */
    fun clearAd(info: AdInfo2) {
        // The weight is the key suffix, so the weight-6 entry rereads int6. A missing key gives
        // the empty default, which executeLoad skips.
        info.adId = mmkv.getString("int${info.weight}", "")
        info.failedAt = 0
    }

    /**
     * Tries the group's entries in order until one loads; an entry without an id, or that failed
     * in the last 30 seconds, is skipped.
     */
    private suspend fun executeLoad(groupName: String, linkedList: LinkedList<AdInfo2>): Unit = withContext(Dispatchers.Main.immediate) {
        val adInfo = linkedList.poll()
        if (adInfo == null) {
            Logger.logInfo("log2:load int ---> $groupName List is End !!!")
            if ("I1" == groupName) interLoading = false else openLoading = false
            return@withContext
        }
        // Example: a failure at 100000 ms with now at 120000 ms gives 20000 < 30000, so the entry
        // is skipped; at 131000 ms it is tried.
        if (adInfo.adId.isNullOrEmpty() || System.currentTimeMillis() - adInfo.failedAt < 30000) {
            executeLoad(groupName, linkedList)
            return@withContext
        }
        val listener = object : AdListener {
            override fun onFail(code: Int?, msg: String?) {
                Logger.logInfo("log2:load $groupName AdId load fail!!!${adInfo.weight},$code,$msg")
                // Stored on the shared group entry, so copies made by later preloads skip it too.
                adInfo.failedAt = System.currentTimeMillis()
                // The callback cannot suspend, so the next entry starts in a new coroutine;
                // executeLoad moves back to the main thread itself.
                adScope.launch { executeLoad(groupName, linkedList) }
            }

            override fun onSuccess(adObj: Any?) {
                Logger.logInfo("log2:load $groupName AdId load success!!!${adInfo.weight}")
                val info = AdInfo2(adInfo.groupName, adInfo.adId, adInfo.type, adInfo.weight)
                info.adObject = adObj
                info.loadedAt = System.currentTimeMillis()
                if ("I1" == groupName) {
                    interAd = info
                    interLoading = false
                } else {
                    openAd = info
                    openLoading = false
                }
            }
        }
        if ("open" == adInfo.type) AdmobOpenImpl(listener).load(adInfo.adId!!) else AdmobInterImpl(listener).load(adInfo.adId!!)
    }

    /**
     * 广告初始化: 权重值越高优先级越高
     */
    @Synchronized
    private fun initInt() {
        // Synchronized because preload runs on IO threads, where two coroutines could otherwise
        // both fill the groups.
        if (isInit) return
        isInit = true
        groupA.add(AdInfo2("I1", mmkv.getString("int10", ""), "int", 10))
        groupA.add(AdInfo2("I1", mmkv.getString("int6", ""), "int", 6))
        groupA.add(AdInfo2("I1", mmkv.getString("int2", ""), "int", 2))

        groupB.add(AdInfo2("I2", mmkv.getString("int8", ""), "open", 8))
        groupB.add(AdInfo2("I2", mmkv.getString("int4", ""), "open", 4))
        groupB.add(AdInfo2("I2", mmkv.getString("int1", ""), "open", 1))
    }
}
