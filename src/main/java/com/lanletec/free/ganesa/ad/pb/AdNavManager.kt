/*
 * Keeps two groups of native ad configs, N1 and N2, each in falling weight order, and at most one
 * loaded ad per group. preload reads the ad ids from mmkv once, then checkLoad launches one task
 * per group. Each task drops an expired cached ad, skips the group if a load chain is already
 * running, and otherwise sets the group's loading flag and passes a copy of the group's list to
 * executeLoad. executeLoad takes entries from the front and starts AdmobNavLoader on the first
 * usable one. That loader either stores the ad or calls executeLoad again with the entries that
 * are left.
 */
package com.lanletec.free.ganesa.ad.pb

import com.lanletec.free.ganesa.ad.adScope
import com.lanletec.free.ganesa.ext.mmkv
import ads.AdInfo2
import network.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import java.util.LinkedList
import java.util.Locale

/**
 * 导航原生广告的管理
 */
object AdNavManager {

    /**
     * initNav checks and sets this so the configs are added once per process, since a second run
     * would append duplicate entries.
     */
    var initialized = false

    /**
     * Entries are added in falling weight order (10, 6, 2), and executeLoad tries them in that
     * order.
     */
    val n1Configs = LinkedList<AdInfo2>()
    val n2Configs = LinkedList<AdInfo2>()

    /**
     * Set by AdmobNavLoader on success, and cleared by checkLoad once isValid() returns false.
     */
    var nav1Cache: AdInfo2? = null
    var nav2Cache: AdInfo2? = null

    /**
     * True from the start of an N1 chain until an ad loads or the list runs out. While it is true,
     * checkLoad starts no second chain.
     */
    var nav1Loading = false
    var nav2Loading = false

    /** The names the config and the holders use for the groups and their cached ads. */
    val groupA get() = n1Configs
    val groupB get() = n2Configs

    var firstNavAd: AdInfo2?
        get() = nav1Cache
        set(value) {
            nav1Cache = value
        }

    var secondNavAd: AdInfo2?
        get() = nav2Cache
        set(value) {
            nav2Cache = value
        }

    /**
     * Reads the groups' ad ids once, then loads each group that has no valid ad.
     */
    fun preload(): Job {
        // initNav must run first, or the lists are empty and executeLoad ends at once without
        // trying anything.
        initNav()
        return checkLoad()
    }

    fun loadNav() = preload()

    fun onResume() = preload()

    /**
     * Takes the entry's ad id from the new config and lets it load again at once.
     */
    fun clearAd(info: AdInfo2) {
        updateAdId(info)
        // With failedAt at 0, the offset in executeLoad is the full current time, far above 30000,
        // so the entry is not held back.
        info.failedAt = 0
    }

    /**
     * 加载广告调度
     */
    fun checkLoad() = adScope.launch {
        // Upper-casing the code means a lower-case "cn" also stops loading.
        val country = DeviceInfo.countryCode.uppercase(Locale.ROOT)

        // 国家判断
        if("CN" == country || "IR" == country) {
            Logger.log("Country No Load ad!")
            return@launch
        }

        val h1 = async {
            if(nav1Cache != null) {

                if(nav1Cache!!.isValid()) {
                    return@async
                } else {
                    Logger.log("log2:load nav ${nav1Cache!!.groupName},${nav1Cache!!.weight} 过期!!")
                    nav1Cache = null
                }
            }

            if(nav1Loading) {
                Logger.log("log2:load nav N1>>上次加载未结束")
                return@async
            }

            nav1Loading = true
            // A copy is passed so that polling during the chain leaves n1Configs whole for later
            // calls.
            executeLoad("N1", LinkedList(n1Configs))
        }

        val h2 = async {
            if(nav2Cache != null) {

                if(nav2Cache!!.isValid()) {
                    return@async
                } else {
                    Logger.log("log2:load nav ${nav2Cache!!.groupName},${nav2Cache!!.weight} 过期!!")
                    nav2Cache = null
                }
            }

            if(nav2Loading) {
                Logger.log("log2:load nav N2>>上次加载未结束")
                return@async
            }

            nav2Loading = true
            executeLoad("N2", LinkedList(n2Configs))
        }

        h1.start()
        h2.start()
    }

    /**
     * 执行广告加载
     */
    suspend fun executeLoad(groupName: String, linkedList: LinkedList<AdInfo2>): Unit = withContext(Dispatchers.IO) {
        // An empty list ends the chain and clears the flag so a later checkLoad can start again.
        // Any group name other than "N1" clears nav2Loading.
        if(linkedList.isEmpty()) {
            Logger.logInfo("log2:load nav ---> $groupName List is End !!!")
            if("N1" == groupName) nav1Loading = false
            else nav2Loading = false
            return@withContext
        }

        // poll removes the head, so each recursive call sees one entry fewer. For N1, a failure on
        // weight 10 leads to a call with only [6, 2].
        val adInfo = linkedList.poll()
        val adId = adInfo?.adId

        // 广告配置ID为空异常
        if(adInfo == null || adId.isNullOrEmpty()) {
            Logger.logInfo("log2:load nav $groupName AdId is null")
            executeLoad(groupName, linkedList)
            return@withContext
        }

        // 广告加载失败30秒内无法再请求加载
        val offsetTime = (System.currentTimeMillis() - adInfo.failedAt)

        // 30秒内加载失败
        if(offsetTime < 30000) {
            Logger.logInfo("log2:load nav $groupName AdId 30秒内加载失败!!!!")
            executeLoad(groupName, linkedList)
            return@withContext
        }

        Logger.logInfo("log2:load nav $groupName AdId loading!!!${adInfo.weight} size=${linkedList.size},${adInfo.adId}")

        // 执行广告加载
        withContext(Dispatchers.IO) {
            // The loader gets the remaining list so its failure callback can continue the chain.
            // The result arrives through that callback, not as a return value.
            AdmobNavLoader(adInfo, groupName, linkedList).invoke()
        }
    }

    /**
     * 广告初始化
     */
    fun initNav() {
        if(initialized) return
        initialized = true

        /**
         * 权重值越高优先级越高
         */
        n1Configs.add(AdInfo2("N1", mmkv.getString("nav10", "ca-app-pub-0000000000000000/0000000010"), "nav", 10))
        n1Configs.add(AdInfo2("N1", mmkv.getString("nav6", "ca-app-pub-0000000000000000/0000000006"), "nav", 6))
        n1Configs.add(AdInfo2("N1", mmkv.getString("nav2", "ca-app-pub-0000000000000000/0000000002"), "nav", 2))

        n2Configs.add(AdInfo2("N2", mmkv.getString("nav8", "ca-app-pub-0000000000000000/0000000008"), "nav", 8))
        n2Configs.add(AdInfo2("N2", mmkv.getString("nav4", "ca-app-pub-0000000000000000/0000000004"), "nav", 4))
        n2Configs.add(AdInfo2("N2", mmkv.getString("nav1", "ca-app-pub-0000000000000000/0000000001"), "nav", 1))

        Logger.log("log2:Init Nav >>${n1Configs.size},${n2Configs.size}")
    }

    /**
     * 更新广告组指定权重的广告ID
     * @param info 广告装备体
     */
    fun updateAdId(info: AdInfo2) {
        // Uses the same weight-to-key mapping as initNav. An unlisted weight leaves the id
        // unchanged, and a missing key gives an empty id, which executeLoad then skips.
        when(info.weight) {
            1 -> info.setAdId(mmkv.getString("nav1", ""))
            2 -> info.setAdId(mmkv.getString("nav2", ""))
            4 -> info.setAdId(mmkv.getString("nav4", ""))
            6 -> info.setAdId(mmkv.getString("nav6", ""))
            8 -> info.setAdId(mmkv.getString("nav8", ""))
            10 -> info.setAdId(mmkv.getString("nav10", ""))
        }
    }
}
