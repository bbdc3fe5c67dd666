/*
 * Holds ad objects in three static pools shared by every subclass instance and keeps per-place ad
 * counters in MMKV. Each pool entry is a map keyed by ad place. putAdInPool stores an ad and
 * re-sorts by priority, and getAdFromPoolByPlace removes and returns one; both hold the companion
 * mutex. init should run before ads are used: on a new day it rolls the flow totals and resets
 * click, failure and load-limit counters, then stores the config. The record and clear methods
 * maintain the click and load-failure counters.
 */
package com.lanletec.free.ganesa.ad.manager

import ads.AdBean
import ads.AdPlaceState
import com.lanletec.free.ganesa.ext.mmkv
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger
import utils.DateUtils
import java.util.LinkedList

abstract class BaseAdManager {

    companion object {
        val NONE: BaseAdManager? = null

        var adConfig: MutableMap<String, AdPlaceState>? = null
        /**
         * AD_HOME and AD_REPORT both map to this pool, so maps are told apart only by their key.
         */
        var homePool = LinkedList<HashMap<String, AdBean>>()
        var connectPool = LinkedList<HashMap<String, AdBean>>()
        var openPool = LinkedList<HashMap<String, AdBean>>()
        var loadingFlags = HashMap<String, Boolean>()

        // one lock for the shared pools, whatever instance puts, takes or reads
        internal val mutex by lazy { Mutex() }
    }

    abstract fun load(vararg adLocations: String): Job

    abstract suspend fun showOpen(location: String): AdBean?

    suspend fun clearAdLoadFailed(adPlace: String) {
        // Zeroes the two values written by recordAdLoadFailed; storage errors are ignored.
        withContext(Dispatchers.IO) {
            try {
                mmkv.encode("AD_FAIL_LOAD_NUM_$adPlace", 0)
                mmkv.encode("AD_FAIL_LOAD_TIME_$adPlace", 0)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Takes the last map that holds adPlace, removes it from the pool and returns its first
     * entry's value, so a taken ad is never handed out twice; returns null when no map matches.
     * After the descending priority sort, the last match is the lowest-priority one.
     */
    suspend fun getAdFromPoolByPlace(adPlace: String): AdBean? {
        mutex.withLock {
            val pool = poolForPlace(adPlace)
            if (pool.isNotEmpty()) {
                val filterPool = pool.filter { it.containsKey(adPlace) }.toMutableList()
                while (filterPool.isNotEmpty()){
                    val adMap = filterPool.removeLastOrNull() ?: continue
                    val entries = adMap.entries.iterator()
                    if (!entries.hasNext()) continue
                    val adBean = entries.next().value
                    pool.remove(adMap)
                    return adBean
                }
            }
            return null
        }
    }

    /**
     * The reset runs at most once per calendar day, because AD_LIMIT_DAY stores the
     * DateUtils.today() value of the last reset.
     */
    suspend fun init(
        config: MutableMap<String, AdPlaceState>,
    ) {
        withContext(Dispatchers.IO) {
            val limitDay = mmkv.decodeString("AD_LIMIT_DAY")
            Logger.log("log2:Check Clear Ad:[$limitDay]==${DateUtils.today()}")
            if (DateUtils.today() != limitDay) {
                //首次打开时间
                mmkv.encode("TODAY_FIRST_OPEN", System.currentTimeMillis())
                //更新总使用流量
                val todayUsedFlow = mmkv.decodeLong("THE_DAY_FLOW", 0L)
                // For example, ALL_USED_FLOW 500 plus THE_DAY_FLOW 120 gives 620, and then the day
                // value is zeroed.
                mmkv.encode("ALL_USED_FLOW", mmkv.decodeLong("ALL_USED_FLOW", 0L) + todayUsedFlow)
                //重置当天使用的流量
                mmkv.encode("THE_DAY_FLOW", 0)

                mmkv.encode("LAST_OPEN", System.currentTimeMillis())
                //记录当前日期
                mmkv.encode("AD_LIMIT_DAY", DateUtils.today())
                //清理广告数据,需要判断十分超过limit，超过则不能清理，不能超过则可以清理
                val adPlaceArr = arrayOf("AD_OPEN", "AD_CONNECT", "AD_HOME", "AD_REPORT")
                repeat(adPlaceArr.size) {
                    val place = adPlaceArr[it]
                    //这里以当天作为区分，如果当天不能请求了，则数量不清空
                    if (!mmkv.containsKey("AD_LIMIT_DAY$place")) {
                        Logger.log("log2:Clear Ad Req Click:[$place]Limit")
                        //重置广告加载数量
                        mmkv.encode("AD_LOAD_NUM_LIMIT_$place", 0)
                    }
                    //重置广告点击数量
                    mmkv.encode("AD_CLICK_NUM_$place", 0)
                    //重置广告加载失败数量
                    mmkv.encode("AD_FAIL_LOAD_NUM_$place", 0)
                }
            }
        }

        // Runs on every call, after the IO block finishes, whether or not a reset took place.
        adConfig = config
    }

    /**
     * Unknown places fall back to connectPool and share it with AD_CONNECT.
     */
    fun poolForPlace(adPlace: String): LinkedList<HashMap<String, AdBean>> {
        return when (adPlace) {
            "AD_OPEN" -> openPool
            "AD_CONNECT" -> connectPool
            "AD_HOME" -> homePool
            "AD_REPORT" -> homePool
            else -> connectPool
        }
    }

    /**
     * When maps for adPlace exist, the newest one gets its ad replaced and moves to the end of the
     * pool; otherwise a new single-entry map is appended.
     */
    suspend fun putAdInPool(adPlace: String, ad: AdBean) {
        mutex.withLock {
            val pool = poolForPlace(adPlace)
            val filteredPool = pool.filter { it.containsKey(adPlace) }.toMutableList()
            val adBuild = if (filteredPool.isEmpty()) {
                HashMap()
            } else {
                filteredPool.last()
            }
            // indexOf compares map contents, so -1 normally occurs only for the new empty map.
            val indexOf = pool.indexOf(adBuild)
            if (indexOf == -1) {
                adBuild[adPlace] = ad
                pool.add(adBuild)
            } else {
                pool.removeAt(indexOf)
                adBuild[adPlace] = ad
                pool.add(adBuild)
            }
            Logger.log("log2:add pool ad $adPlace>>${pool.size}")
            if (pool.size > 1) {
                // The comparator compares o2 to o1, so higher priority comes first. For example,
                // priorities 1 and 3 become 3 and 1, which means the map just appended may move
                // forward.
                pool.sortWith(AdPoolComparator())
            }
        }
    }

    /**
     * 记录点击广告的时间
     * 判断时间段内广告点击量的数量并在达到后记录
     */
    suspend fun recordAdClick(adPlace: String) {
        withContext(Dispatchers.IO) {

            // Each counter update has its own try, so a failure in one does not skip the other.
            try {
                mmkv.encode("AD_CLICK_TIME", System.currentTimeMillis())
                val clickCount = mmkv.decodeInt("AD_CLICK_COUNT", 0)
                mmkv.encode("AD_CLICK_COUNT", clickCount + 1)
                val newCount = clickCount + 1
                val adClickLimit = mmkv.decodeInt("CLICK_LIMITS", 0)
                // The count here spans all places. With CLICK_LIMITS 5 and a stored count of 4,
                // the new count of 5 stamps the limit start time; a limit of 0 always clears it to
                // 0.
                if (adClickLimit > 0 && newCount >= adClickLimit) {
                    mmkv.encode("AD_CLICK_LIMIT_ST_TIME", System.currentTimeMillis())
                } else {
                    mmkv.encode("AD_CLICK_LIMIT_ST_TIME", 0)
                }
            } catch (e: Exception) {
            }

            try {
                // This per-place count is separate from the global one, and init resets it on a
                // new day.
                val key = "AD_CLICK_NUM_$adPlace"
                val count = mmkv.decodeInt(key, 0) + 1
                mmkv.encode(key, count)
                Logger.log("log2:recordAdClick[$adPlace]计数:$count")

            } catch (e: Exception) {
            }

        }
    }

    /**
     * 加载失败记录
     */
    suspend fun recordAdLoadFailed(adPlace: String) {
        withContext(Dispatchers.IO) {
            try {
                //记录失败时间
                mmkv.encode("AD_FAIL_LOAD_TIME_$adPlace", System.currentTimeMillis())
                //记录失败次数
                val key = "AD_FAIL_LOAD_NUM_$adPlace"
                // init resets this count on a new day, and clearAdLoadFailed resets it on demand.
                val count = mmkv.decodeInt(key, 0) + 1
                mmkv.encode(key, count)
                Logger.log("log2:Ad Load Failed[$adPlace]count=$count")
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Reads the first entry of each map, so an empty map would make next() throw
     * NoSuchElementException.
     */
    private class AdPoolComparator : Comparator<HashMap<String, AdBean>> {
        override fun compare(o1: HashMap<String, AdBean>, o2: HashMap<String, AdBean>): Int {
            return o2.entries.iterator().next().value.priority.compareTo(o1.entries.iterator().next().value.priority)
        }
    }

}
