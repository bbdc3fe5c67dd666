/*
 * Loads ads for named placements through a priority waterfall and hands them out from a pool, with
 * counters in mmkv deciding whether a request may start. load runs one async check per location in
 * adScope and calls loadImpl only when no load is in progress and the pool holds no ad. loadImpl
 * applies daily-load, click, failure and click-cooldown limits, increments the load counter, then
 * passes a priority-sorted copy of the ad list to executeLoad. executeLoad tries one candidate per
 * call and recurses from each failure callback until a candidate succeeds into the pool or the
 * list is empty. showOpen takes an ad from the pool and asks for a refill.
 */
package com.lanletec.free.ganesa.ad.manager

import com.lanletec.free.ganesa.ad.adScope
import com.lanletec.free.ganesa.ext.mmkv
import utils.DateUtils
import ads.AdBean
import ads.AdListener
import ads.AdmobInterImpl
import ads.AdmobNativeImpl
import ads.AdmobOpenImpl
import network.DeviceInfo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import java.util.LinkedList
import java.util.Locale

object AdManager: BaseAdManager() {

    /**
     * 加载广告所有方式的入口
     */
    override fun load(vararg adLocations: String): Job = adScope.launch {
        // Uppercasing with Locale.ROOT lets "ir" match as well, and avoids locale-specific case
        // rules such as the Turkish dotted I. A match ends the whole call, so no location is
        // loaded.
        if (DeviceInfo.countryCode.uppercase(Locale.ROOT) == "IR"){
            Logger.instance.d("Country No Load ad!")
            return@launch
        }
        // One Deferred per requested location, with the list capacity sized in advance.
        val jobs = ArrayList<Deferred<Unit>>(adLocations.size)
        for (location in adLocations) {
            // Each location is checked in its own child coroutine, so several locations are
            // checked concurrently.
            val job  = async  {
                //loadingFlags保证在load完成之前不重复load
                val loadFlag = loadingFlags[location]
                // A null flag means this location has never started a load. True means a waterfall
                // is still running.
                if (loadFlag==false || loadFlag==null) {
                    Logger.instance.d("log2:[$location] Check Load Ad")
                    //检查是否可以load
                    val cacheAd = checkAdObjectInPool(location)
                    // An ad already in the pool for this location is enough, so no request is
                    // made.
                    if (cacheAd == null) {
                        loadImpl(location)
                    }else{
                        Logger.instance.d("log2:[$location] has a Ad data!")
                    }
                }
            }
            jobs.add(job)
        }
        // Keeps the returned Job active until every check and loadImpl call finishes. loadImpl
        // returns once the SDK load has started, not when the ad arrives, because results come
        // back through listener callbacks.
        jobs.awaitAll()
    }

    /**
     * 真正执行load的时候发生的
     * 1、检擦这轮的广告是否能被加载
     * 2、执行load
     */
    suspend fun loadImpl(location: String) {
        // Runs the mmkv reads and writes on the IO dispatcher rather than on the caller's thread.
        withContext(Dispatchers.IO) {
            // Only the "AD_OPEN" location goes further. For any other key, load only checks the
            // pool and never sends a request.
            if ("AD_OPEN" != location) return@withContext
            // A missing config, or a config without this key, ends the call with no request and no
            // counter change.
            val adInfo = adConfig?.get(location)
            if (adInfo == null) return@withContext
            if (!adInfo.enabled) {
                Logger.instance.i("log2:{$location} loadAd，adStatus= ${adInfo.enabled}")
                return@withContext
            }
            //是否达到单次登陆最大广告加载数量
            if (adInfo.limit > 0) {
                // A stored limit time is lifted on a new day, checked at most every 30 minutes.
                val lastLimitTime = mmkv.decodeLong("AD_LIMIT_LAST_TIME" + location, -1L)
                // The default of -1 means the limit has not been reached since the last reset.
                if (lastLimitTime != -1L) {
                    // 1000 * 60 * 30 is 1,800,000 ms. Example: the limit is hit at 23:50. At 00:10
                    // only 20 minutes have passed, so the limit stays. At 00:21 this check passes,
                    // the stored day differs from today, and the limit is lifted.
                    if (System.currentTimeMillis() - lastLimitTime > 1000 * 60 * 30) { //30分钟后 检测一次 是否当前广告没有达到上限
                        val todayDate = mmkv.decodeString("AD_LIMIT_DAY" + location)
                        Logger.instance.d("log2:Check Load Ad:[$todayDate]==" + DateUtils.today())
                        // Without a stored day, the counter is not reset, and the limit check
                        // below still applies.
                        if (todayDate!=null)
                            if (DateUtils.today() != todayDate) {
                                //不是同一天，解开限制
                                mmkv.encode("AD_LOAD_NUM_LIMIT_" + location, 0)
                                Logger.instance.d("log2:解开 Ad:[$location]限制")
                                mmkv.remove("AD_LIMIT_DAY" + location)
                                mmkv.remove("AD_LIMIT_LAST_TIME" +location)
                            }
                    }
                }
                // At the limit no load starts; the day and time are stored once, so init keeps the
                // counter at the day's rollover and the check above lifts it.
                if (mmkv.decodeInt("AD_LOAD_NUM_LIMIT_" + location, 0) >= adInfo.limit) {
                    if (!mmkv.containsKey("AD_LIMIT_DAY" + location)) {
                        mmkv.encode("AD_LIMIT_DAY" + location, DateUtils.today())
                        mmkv.encode("AD_LIMIT_LAST_TIME" + location, System.currentTimeMillis())
                    }
                    return@withContext
                }
            }
            //点击达到限制
            try {
                // The click count is kept per location. A clickLimit of 0 or less turns the check
                // off. Any exception while decoding is ignored and the checks continue.
                val click = mmkv.decodeInt("AD_CLICK_NUM_" + location, 0)
                if (adInfo.clickLimit > 0 && click >= adInfo.clickLimit) return@withContext
            } catch (e: Exception) { //防止其他格式导致异常
            }
            //是否满足失败数量
            try {
                // A failLimit of 0 or less skips both the failure-count check and the
                // retry-interval check.
                if (adInfo.failLimit > 0) {
                    val failNum = mmkv.decodeInt("AD_FAIL_LOAD_NUM_" + location, 0)
                    if (failNum >= adInfo.failLimit) return@withContext  //达到失败次数上限，不请求广告
                    ///满足再判断间隔时间
                    val failReqTime = mmkv.decodeInt("FAIL_REQ_TIMES", 0)
                    if (failReqTime > 0) {
                        // The default of 0 means no recorded failure. The difference is then the
                        // current epoch time, so the interval check passes.
                        val lastFailTime = mmkv.decodeLong("AD_FAIL_LOAD_TIME_" + location, 0)
                        if (System.currentTimeMillis() - lastFailTime < failReqTime * 1000) {
                            //当前时间小于上次失败时间+广告配置时间 则不请求广告
                            return@withContext
                        }
                    }
                }
            } catch (e: Exception) {
            }
            try {
                // Cooldown in seconds after the last ad click. AD_CLICK_TIME is one shared key for
                // all locations. Example: with 30 and a click 10 s ago, the request is skipped.
                val clickShortTime = mmkv.decodeLong("CLICK_SHORT_TIME_INTER", 0)
                if (clickShortTime > 0) {
                    val lastClickTime = mmkv.decodeLong("AD_CLICK_TIME", 0)
                    if (System.currentTimeMillis() - lastClickTime < clickShortTime * 1000) { //当前时间小于上次点击时间+广告配置时间 则不请求广告
                        return@withContext
                    }
                }
            } catch (e: Exception) {
            }
            //广告点击限制
            try {
                // A global click limit across all locations. A value of 0 or less turns the check
                // off.
                val adClickLimits = mmkv.decodeInt("CLICK_LIMITS", 0)
                Logger.instance.i("log2:AdLoad Check 点击限制 clickLimits= $adClickLimits")
                if (adClickLimits > 0) {
                    val clickCount = mmkv.decodeInt( "AD_CLICK_COUNT", 0)
                    if (clickCount < adClickLimits) {
                        // While the click count is under the limit, the block start time is held
                        // at 0.
                        mmkv.encode("AD_CLICK_LIMIT_ST_TIME",0)
                    } else {
                        val clickLimitStTime = mmkv.decodeLong( "AD_CLICK_LIMIT_ST_TIME",0)
                        val clickLimitTime = mmkv.decodeInt( "CLICK_LIMIT_TIME",0)
                        // If either the window length or the start time is 0, nothing blocks and
                        // nothing resets, so the load goes ahead.
                        if (clickLimitTime > 0 && clickLimitStTime > 0) {
                            val time = System.currentTimeMillis() - clickLimitStTime
                            // Integer division truncates to whole hours. Example: 119 minutes
                            // gives 1, so a CLICK_LIMIT_TIME of 2 still blocks the request.
                            val hour: Long = time / (60 * 60 * 1000) //小时
                            if (hour < clickLimitTime) {
                                return@withContext
                            } else {
                                // Once the window has passed, the count and start time are reset,
                                // so the next check finds the count under the limit.
                                mmkv.encode("AD_CLICK_COUNT",0)
                                mmkv.encode("AD_CLICK_LIMIT_ST_TIME",0) //过了限制时间 重新赋值
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
            // A null adList ends the call without incrementing the load counter.
            val adList = adInfo.adList
            if (adList != null) {
                Logger.instance.i("log2:loadAd $location ,adListSize=" + adList.size)
                // A copy, highest weight first, is made so that polling candidates during the
                // waterfall leaves adInfo.adList untouched.
                val adLinkedList = LinkedList<AdBean>(adList.sortedByDescending { it.priority })
                //可以请求广告就请求广告
                val loadNum = mmkv.decodeInt("AD_LOAD_NUM_LIMIT_" + location, 0)
                // The counter goes up before any result comes back, so a waterfall where every
                // candidate fails still counts. Example: with limit 3, three passes that reach
                // this line block the fourth.
                mmkv.encode("AD_LOAD_NUM_LIMIT_" + location, loadNum+1)
                //广告列表数据定义完就需要开始load了
                executeLoad(adLinkedList, location)
            }
        }
    }

    /**
     * One step of the waterfall. Every callback created here shares the same adList, so each
     * recursive call continues from whatever candidates are left.
     */
    private suspend fun executeLoad(adList: LinkedList<AdBean>, location: String) {
        withContext(Dispatchers.IO) {
            // With the list empty, the flag is cleared so a later load can try this location
            // again.
            if(adList.isEmpty()){
                Logger.instance.i("log2: executeLoad() ---> $location's all ad load fail !!!")
                loadingFlags[location] = false
            }else{
                // The flag is set before the request so that a concurrent load skips this
                // location.
                loadingFlags[location] = true
                // poll removes the head, so the next recursion tries the next lower-priority
                // candidate. A type other than "int", "nav" or "open" matches no branch, and this
                // call does nothing more.
                val currentAd = adList.poll()
                Logger.instance.i("log2:load AdId: $location")
                when (currentAd?.type) {
                    "int" -> {
                        withContext(Dispatchers.IO) {
                            if (currentAd.placeId != null) {
                                val adListener: AdListener = object : AdListener {
                                    // Here the next candidate is started before this failure is
                                    // recorded. The "nav" branch records the failure first.
                                    override fun onFail(code: Int?, msg: String?) {
                                        Logger.instance.i(" loadAdmobNavImpl() ---> $location :Admob nav load fail, error code= $code, error message= $msg!!!")
                                        // A new coroutine is launched because the callback cannot
                                        // suspend, and the recursion needs a coroutine.
                                        adScope.launch {
                                            try {
                                                //广告列表数据定义完就需要开始load了
                                                executeLoad(adList, location)
                                                recordAdLoadFailed(location)
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }

                                    override fun onSuccess(adObj: Any?) {
                                        // bind attaches the SDK object to the bean before the bean
                                        // enters the pool.
                                        currentAd.bind(adObj)
                                        // Clearing the flag on success lets later load calls check
                                        // the pool again.
                                        loadingFlags[location] = false
                                        Logger.instance.i(" loadAdmobInterImpl() ---> $location :Admob inter load success!!!")
                                        adScope.launch {
                                            try {
                                                //将当前广告放入广告池
                                                putAdInPool(location, currentAd)
                                                // Success resets the failure count this location
                                                // uses for its failLimit check.
                                                clearAdLoadFailed(location)
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }

                                    override fun onClick() {

                                    }
                                }
                                // A new listener and SDK wrapper are made for each attempt, and
                                // each captures this candidate and the shared list.
                                val admobInterImpl = AdmobInterImpl(adListener)
                                // The SDK load is started on the main thread. immediate avoids
                                // another dispatch if the code is already running there.
                                withContext(Dispatchers.Main.immediate) {
                                    currentAd?.placeId?.let { admobInterImpl.load(it) }
                                    Logger.instance.i(" loadAdmobInterImpl() ---> start load $location ad and ad type is ${currentAd?.type}")
                                }
                            }else{
                                Logger.instance.i(" loadAdmobInterImpl() ---> Admob inter ad placeId is null")
                                // A candidate without a placeId is skipped, and the next one is
                                // tried at once.
                                executeLoad(adList, location)
                            }
                        }
                    }

                    "nav" -> {
                        withContext(Dispatchers.IO) {
                            if (currentAd.placeId != null) {
                                Logger.instance.d("log2:{$location} load Nav ")
                                val adListener : AdListener = object: AdListener {
                                    override fun onFail(code: Int?, msg: String?) {
                                        Logger.instance.i("log2:{${location}} load Nav load fail:$code,$msg")
                                        adScope.launch {
                                            try {
                                                //加载失败就累计失败次数，加入加载队列
                                                recordAdLoadFailed(location)
                                                //广告列表数据定义完就需要开始load了
                                                executeLoad(adList, location)
                                            } catch (e: java.lang.Exception) {
                                            }
                                        }
                                    }

                                    // Of the three branches, only native ads record clicks here.
                                    // The onClick handlers of the other two are empty.
                                    override fun onClick() {
                                        adScope.launch {
                                            try {
                                                Logger.instance.i("log2:{$location} Click Nav")
                                                // Records this click for the location, on which the
                                                // click checks in loadImpl rely.
                                                recordAdClick(location)
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }

                                    override fun onSuccess(adObj: Any?) {
                                        currentAd.bind(adObj)
                                        loadingFlags[location] = false
                                        Logger.instance.i("log2:{$location} load Nav load success!!!")
                                        adScope.launch {
                                            try {
                                                clearAdLoadFailed(location)
                                                //将当前广告放入广告池
                                                putAdInPool(location, currentAd)
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }
                                }
                                // Same pattern as the other branches. The wrapper triggers this
                                // listener, which drives the next step of the waterfall.
                                val admobNavImpl = AdmobNativeImpl(adListener)
                                withContext(Dispatchers.Main.immediate) {
                                    currentAd?.placeId?.let { admobNavImpl.load(it) }
                                    Logger.instance.i("log2:{$location} load ad and ad type is ${currentAd?.type}")
                                }
                            }else{
                                Logger.instance.i("log2:load Nav placeId is null")
                                // A native candidate without a placeId goes straight to the next
                                // candidate.
                                executeLoad(adList, location)
                            }
                        }
                    }

                    "open" -> {
                        withContext(Dispatchers.IO) {
                            Logger.instance.d("log2: loadAdmobOpenImpl() $location")
                            if (currentAd.placeId != null) {
                                val adListener: AdListener = object : AdListener {
                                   override fun onFail(code: Int?, msg: String?) {
                                        Logger.instance.d("log2: loadAdmobOpenImpl() ---> $location :Admob open load fail, error code= $code, error message= $msg!!!")
                                        adScope.launch {
                                            try {
                                                //广告列表数据定义完就需要开始load了
                                                executeLoad(adList, location)
                                                // Same order as the "int" branch: the next candidate
                                                // starts before this failure is recorded.
                                                recordAdLoadFailed(location)
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }

                                   override fun onSuccess(adObj: Any?) {
                                        currentAd.bind(adObj)
                                        loadingFlags[location] = false
                                        Logger.instance.d("log2: loadAdmobOpenImpl() ---> $location :Admob openAd load success!!!")
                                        adScope.launch {
                                            try {
                                                //将当前广告放入广告池
                                                putAdInPool(location, currentAd)
                                                // Runs after pooling, so the failure count is
                                                // cleared only once the ad is stored.
                                                clearAdLoadFailed(location)
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }

                                    override fun onClick() {

                                    }
                                }
                                // The open-ad wrapper reports through this listener, like the
                                // other two branches.
                                val admobOpenImpl = AdmobOpenImpl(adListener)
                                withContext(Dispatchers.Main.immediate) {
                                    currentAd?.placeId?.let {
                                        admobOpenImpl.load(it)
                                    }
                                    Logger.instance.d("log2:loadAdmobOpenImpl() ---> start load $location ad and ad type is ${currentAd?.type}")
                                }
                            }else{
                                Logger.instance.d("log2: loadAdmobOpenImpl() ---> Admob open ad placeId is null")
                                // An open-ad candidate without a placeId is skipped in the same
                                // way.
                                executeLoad(adList, location)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示开屏广告
     */
    override suspend fun showOpen(location: String): AdBean? {
        //从广告池里拿到指定广告
        val ad = getAdFromPoolByPlace(location)
        // Logs the current size of connectPool next to the requested location.
        Logger.instance.d("Show:$location>>>fullPool=${connectPool.size}")
        // With no pooled ad, a load is started but not awaited, and the caller gets null this
        // time.
        return if (ad == null) {
            //如果没有广告 就加载
            load(location)
            null
        }else{
            // An ad counts as usable only when it is ready and holds an SDK object. A refill load
            // is started before the ad is returned.
            if (ad.isReady() && ad.getAd() != null) {
                load(location)
                ad
            } else {
                // An unready native ad starts loadImpl for its nextPlace directly, skipping the
                // loading flag and pool checks in load. Because loadImpl only continues for
                // "AD_OPEN", a request is made only when nextPlace is that key.
                if (ad.type == "nav") {
                    //如果是导航类型 就加载下一个位置的广告
                    ad.nextPlace?.let {
                        loadImpl(it)
                    }
                }
                // An unready ad of any other type gets null and starts no reload.
                null
            }
        }
    }

}
