/*
 * Loads the app's remote configuration, or an encrypted local copy if the fetch fails, and turns
 * its ad section into per-place ad state. requestConfByNet records open times and a request
 * counter, then fetches the config. On success it saves an encrypted copy to a private file and
 * passes the data to dealWithData. That method applies the ad config and, at the same time, writes
 * scalar settings to MMKV, then clears cached interstitial and native ads. splashCheckUseLocal
 * waits briefly for netConfigReady and applies the local copy only when BaseAdManager.adConfig is
 * still empty; upExitMsg and upMsg send data to the ports stored by dealWithData.
 */
package com.lanletec.free.ganesa.manager

import analytics.EventLogger
import android.content.Context
import android.provider.Settings
import app.ads.internal.Uploader
import app.result.Result
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.ad.manager.AdManager
import com.lanletec.free.ganesa.ad.manager.BaseAdManager
import com.lanletec.free.ganesa.ad.manager.initLimit
import com.lanletec.free.ganesa.ad.pb.AdIntManager
import com.lanletec.free.ganesa.ad.pb.AdNavManager
import com.lanletec.free.ganesa.common.bean.AdConfig
import com.lanletec.free.ganesa.common.bean.ConfigBean
import com.lanletec.free.ganesa.common.network.api.fetchConfig
import com.lanletec.free.ganesa.ext.application
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.utils.GsonUtil
import com.lanletec.free.modulecrypt.CryptUtil
import com.tencent.mmkv.MMKV
import ads.AdBean
import ads.AdPlaceState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.DeviceInfo
import org.json.JSONObject
import logging.Logger
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.LinkedHashMap
import java.util.Locale

object ConfigManager {

    /**
     * Captured when the object is first initialized; requestConfByNet writes it to APP_INIT_TIME
     * only while the stored value is zero or less, so it marks the first run.
     */
    var appStartTime = System.currentTimeMillis()

    /**
     * Only the success path of requestConfByNet sets this, after dealWithData returns;
     * splashCheckUseLocal polls it. This object only ever sets it to true.
     */
    var netConfigReady = false

    var localConfigUsed = false

    /**
     * 处理配置信息中的广告相关
     */
    suspend fun dealWithAdConfig(dataConfig: List<AdConfig>?) {
        // Both a null and an empty list lead to the local parse; if that parse also fails, config
        // stays null and the method returns right after the param is removed.
        var config = dataConfig
        if (config.isNullOrEmpty()) {
            //当配置为空的时候使用本地配置
            val localConfig = withContext(Dispatchers.IO) {
                parseLocalConfig()
            }
            config = localConfig?.configData?.adConfig
        }
        try {
            // Clears the gcfstate param before new per-place states are appended below; the catch
            // keeps a failure here from stopping the ad config from being applied.
            EventLogger.shared.delParam("gcfstate")
        } catch (e: Exception) {
        }

        if (config == null) {
            return
        }
        // On the first load the map is built fresh, keyed by upper-cased place. Later loads only
        // update places already in the map, looked up the same way, so places new in a later
        // config are not added.
        if (BaseAdManager.adConfig.isNullOrEmpty()) {
            val configMap: MutableMap<String, AdPlaceState> = LinkedHashMap()
            for (it in config) { //广告位详细配置信息
                // Upper-casing with Locale.ENGLISH keeps keys the same on every device locale, so
                // a place of "int1" is stored as "INT1" and the update branch can find it again.
                val pos = it.adPlace.uppercase(Locale.ENGLISH)

                val state = AdPlaceState().apply {
                    // Missing counts become 0 and a missing fail limit becomes 3; the update
                    // branch below uses the same defaults.
                    adNum = it.adNum ?: 0
                    adClickNum = it.adClickNum ?: 0
                    adFailLimit = it.adFailLimit ?: 3
                    adState = it.adState
                }
                EventLogger.shared.appendGcfState(it.adState, false)
                Logger.logger.log("log2:new AdConfig:$pos,${state.adState},${state.adNum},${state.adClickNum},${state.adFailLimit}")
                // Every AdBean carries the upper-cased place key; if adInfo is null, the place
                // gets null adBeans rather than an empty list.
                state.adBeans = it.adInfo?.map {
                    AdBean(pos, it.adType, it.weight).apply {
                        adId = it.adID
                    }
                }
                configMap[pos] = state
            }
            // The whole map is handed over at once, so AdManager gets every place of the first
            // config together.
            AdManager.init(configMap)
        } else { // 广告基础配置
            for (it in config) {
                val adState = it.adState
                EventLogger.shared.appendGcfState(adState, false)
                val posName: String = it.adPlace.uppercase(Locale.ENGLISH)
                val adInfo = it.adInfo
                val adNum = it.adNum
                val adClickNum = it.adClickNum
                val adFailLimit = it.adFailLimit

                // Uses the same upper-cased key as the first-load branch; a place with no record
                // is logged but otherwise skipped.
                val record = BaseAdManager.adConfig?.get(posName)
                Logger.logger.log("log2:updateAdMap:$posName\t${adState}\t${adNum}\t${adClickNum}\t${adFailLimit}")
                if (record != null) {
                    record.adState = adState
                    record.adNum = adNum ?: 0
                    record.adClickNum = adClickNum ?: 0
                    record.adFailLimit = adFailLimit ?: 3
                    // Beans are matched to the new adInfo by adId. A bean whose id is absent keeps
                    // its old weight and type, and new ids in adInfo do not create beans.
                    record.adBeans?.forEach { bean ->
                        adInfo?.forEach { info ->
                            if (bean.adId == info.adID) {
                                bean.weight = info.weight
                                bean.adType = info.adType
                            }
                        }
                    }
                    // The record was already changed in place, so this put stores the same object
                    // under the same key.
                    BaseAdManager.adConfig?.put(posName, record)
                }

                //广告配置初始化之后的回调
                AdManager.initLimit()

            }
        }
    }

    /**
     * 获取配置数据后的额外操作
     */
    suspend fun dealWithData(data: ConfigBean) {
        // Both launches run concurrently in this IO scope; the ad cache clearing below waits for
        // the second, so it reads the new unit ids. withContext returns only after both finish.
        withContext(Dispatchers.IO) {
            // Applies the ad section while the second launch writes the MMKV settings.
            launch {
                data.configData?.let { configData ->
                    Logger.logger.log("log2:dealWithData adConfig")
                    val adConfig = configData.adConfig
                    dealWithAdConfig(adConfig)
                }
            }.start()
            launch {

                //广告内容缓存
                val configData = data.configData
                // Only non-empty lists are written, so an empty or missing list keeps the value
                // cached before; the key is built from the prefix and the number, e.g. "int" + 10
                // gives "int10".
                configData?.int10?.let { if (it.isNotEmpty()) mmkv.encode("int" + 10, it) }
                configData?.int8?.let { if (it.isNotEmpty()) mmkv.encode("int" + 8, it) }
                configData?.int6?.let { if (it.isNotEmpty()) mmkv.encode("int" + 6, it) }
                configData?.int4?.let { if (it.isNotEmpty()) mmkv.encode("int" + 4, it) }
                configData?.int2?.let { if (it.isNotEmpty()) mmkv.encode("int" + 2, it) }
                configData?.int1?.let { if (it.isNotEmpty()) mmkv.encode("int" + 1, it) }
                configData?.nav10?.let { if (it.isNotEmpty()) mmkv.encode("nav" + 10, it) }
                configData?.nav8?.let { if (it.isNotEmpty()) mmkv.encode("nav" + 8, it) }
                configData?.nav6?.let { if (it.isNotEmpty()) mmkv.encode("nav" + 6, it) }
                configData?.nav4?.let { if (it.isNotEmpty()) mmkv.encode("nav" + 4, it) }
                configData?.nav2?.let { if (it.isNotEmpty()) mmkv.encode("nav" + 2, it) }
                configData?.nav1?.let { if (it.isNotEmpty()) mmkv.encode("nav" + 1, it) }

                // Missing fields fall back to fixed defaults, e.g. no startLimit stores 8 and no
                // configInterval stores 240, overwriting any earlier server value.
                mmkv.encode("OPEN_INTO_TIME", configData?.startLimit ?: 8)
                mmkv.encode("CONFIG_INTERVAL_LENGTH", configData?.configInterval ?: 240)
                mmkv.encode("FLOW_LIMIT", configData?.vpnDailyFlow ?: 80)
                mmkv.encode("CONNECT_TIME_LIMIT", configData?.vpnLimitTime ?: 10)

                mmkv.encode("EXTRA", configData?.showExtra ?: true)
                mmkv.encode("AFTER_CONNECT", configData?.afterConnect ?: false)

                // An absent tip is stored as an empty string, which replaces any earlier tip text.
                val showTipsInCts = configData?.laertTipsInCts ?: ""
                mmkv.encode("LAERT_TIPS_INCTS", showTipsInCts)
                val showTipsMsg = configData?.laertTipsMsg ?: ""
                mmkv.encode("LAERT_TIPS_MSG", showTipsMsg)


                mmkv.encode("FAIL_REQ_TIMES", configData?.jeReqTime ?: 0)
                mmkv.encode("CLICK_LIMITS", configData?.clickLimits ?: 0)
                mmkv.encode("CLICK_LIMIT_TIME", configData?.clickLimitTime ?: 0)

                Logger.logger.log("log2:设置短时间限制:" + configData?.clickShortTimeInter)
                mmkv.encode("CLICK_SHORT_TIME_INTER", configData?.clickShortTimeInter ?: 0)


                //存储上报的端口号信息
                mmkv.encode("UP_MSG_UDP_PORT", configData?.upMsgUdpPort ?: 0)
                // Reads the port back from MMKV so the log shows the stored value; upExitMsg and
                // upMsg read the same two keys.
                Logger.logger.log("log2:Set UDP MsgUp:" + mmkv.decodeInt("UP_MSG_UDP_PORT", 0))
                mmkv.encode("UP_MSG_TCP_PORT", configData?.upMsgTcpPort ?: 0)
                Logger.logger.log("log2:Set TCP MsgUp :" + mmkv.decodeInt("UP_MSG_TCP_PORT", 0))


                val updateData = data.updateData
                val updateMsg = updateData?.message
                // A null or empty message falls back to the bundled update_detected string, and a
                // null or empty package to this app's own package name.
                if (updateMsg.isNullOrEmpty()) {
                    mmkv.encode("SHARE_MSG", application.getString(R.string.update_detected))
                } else {
                    mmkv.encode("SHARE_MSG", updateData?.message)
                }
                val updatePkg = updateData?.pkgName
                if (updatePkg.isNullOrEmpty()) {
                    mmkv.encode("SHARE_PKG", application.packageName)
                } else {
                    mmkv.encode("SHARE_PKG", updateData?.pkgName)
                }
                // Without update data, the stored version is this build's versionCode and the
                // force flag is 0.
                mmkv.encode("SHARE_VER", updateData?.version ?: DeviceInfo.versionCode)
                mmkv.encode("SHARE_TYPE", updateData?.isForce ?: 0)


                val serverData = data.serverData
                serverData?.let { sData ->
                    val json = GsonUtil.toJson(sData)
                    // The server data is stored as UTF-8 JSON bytes; when serverData is null, the
                    // bytes stored before are left as they are.
                    val bytes = json.encodeToByteArray()
                    mmkv.encode("SHARE_SERVER_DATA", bytes)
                }

            }.join()

            //清理插屏和原生的加载数据信息
            AdIntManager.groupB.forEach {
                // Each manager's group B is cleared before its group A; interstitial groups are
                // cleared before the native ones.
                AdIntManager.clearAd(it)
            }
            AdIntManager.groupA.forEach {
                AdIntManager.clearAd(it)
            }
            //清理信息流广告信息
            AdNavManager.groupB.forEach {
                AdNavManager.clearAd(it)
            }
            AdNavManager.groupA.forEach {
                AdNavManager.clearAd(it)
            }
        }
    }

    /**
     * 解析本地配置
     */
    private fun parseLocalConfig(): ConfigBean? {
        // Tries the private file super_conf first, which the success path of requestConfByNet
        // writes, and the bundled asset LSuperConfig only when that file can't be opened. Both are
        // decrypted with CryptUtil.decryptLL and parsed with Gson; any exception gives null.
        return try {
            Logger.logger.log("Local - Use the configuration saved locally")
            var configFileInput: FileInputStream? = null
            try {
                // Throws FileNotFoundException when no copy has been saved yet; the stream then
                // stays null and the asset is used.
                configFileInput = application.openFileInput("super_conf")
            } catch (e: FileNotFoundException) {
                Logger.logger.log("Local - Read super_conf Error:" + e.localizedMessage)
            }
            if (configFileInput != null) {
                // use closes the stream. A decrypt or parse error on the saved file goes to the
                // outer catch and returns null without trying the asset.
                configFileInput.use {
                    val configBytes = it.readBytes()
                    val json = CryptUtil.decryptLL(configBytes).decodeToString()
                    GsonUtil.fromJson(json, ConfigBean::class.java)
                }
            } else {
                val bytes = application.assets.open("LSuperConfig").use {
                    it.readBytes()
                }
                val json = CryptUtil.decryptLL(bytes).decodeToString()
                GsonUtil.fromJson(json, ConfigBean::class.java)
            }
        } catch (e: Exception) {
            Logger.logger.log("Local - parseLocalConfig Error:" + e.localizedMessage)
            null
        }
    }

    /**
     * 通过网络服务器获取配置
     */
    suspend fun requestConfByNet() {
        withContext(Dispatchers.IO) {
            Logger.logger.log("log2:Test:" + appStartTime + "==" + EventLogger.shared.createdAt)

            // Written only while no positive value is stored, so later launches keep the first-run
            // time.
            val initTime = mmkv.decodeLong("APP_INIT_TIME", 0)
            if (initTime <= 0) {
                mmkv.encode("APP_INIT_TIME", appStartTime)
            }

            // -1 is the sentinel for "not yet set"; this method only fills the key when it is
            // absent and never resets it.
            val todayFirstOpen = mmkv.decodeLong("TODAY_FIRST_OPEN", -1L)
            if (todayFirstOpen == -1L) {
                //当天首次打开时间
                mmkv.encode("TODAY_FIRST_OPEN", System.currentTimeMillis())
            }
            val lastOpen = mmkv.decodeLong("LAST_OPEN", 0L)
            if (lastOpen == 0L) {
                mmkv.encode("LAST_OPEN", System.currentTimeMillis())
            }

            //累计请求次数
            val count = mmkv.decodeInt("CONFIG_COUNT", 0) + 1
            mmkv.encode("CONFIG_COUNT", count)

            val resp = fetchConfig(count)
            if (resp is Result.Success) {
                EventLogger.shared.putParam("gf", "ok")
                Logger.logger.log("log2:config: request succeeded")
                val data = resp.value
                //确保是一个小时拉取一次
                mmkv.encode("LAST_LOAD_CONF_OK_TIME", System.currentTimeMillis())

                // Errors while encrypting or writing are only printed, so a failed write leaves
                // the previous super_conf in place.
                launch {
                    withContext(Dispatchers.IO) {
                        try {
                            val json = GsonUtil.toJson(data)
                            val byteArr = CryptUtil.encryptLL(json.encodeToByteArray())
                            //将拉取下来的服务器信息设置为下次默认配置信息
                            application.openFileOutput("super_conf", Context.MODE_PRIVATE)
                                .use {
                                    it.write(byteArr)
                                    it.flush()
                                }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }.start()

                // Both launches are children of this withContext scope, so requestConfByNet
                // returns only after the saved copy is written and dealWithData has finished.
                launch {
                    dealWithData(data)
                    // Ends the wait loop in splashCheckUseLocal once the fetched ad config is applied.
                    netConfigReady = true
                }.start()
            } else if (resp is Result.Failure) {
                EventLogger.shared.putParam("gf", "e:${resp.code}")
                Logger.logger.log("log2:config: request failed, error code: ${resp.code}, error message: ${resp.msg}")
                //可以展示错误信息
                val localConfig = withContext(Dispatchers.IO) {
                    parseLocalConfig()
                }
                if (localConfig != null)
                    dealWithData(localConfig)
            }
        }
    }

    /**
     * 启动时检查是否需要使用本地配置
     */
    suspend fun splashCheckUseLocal() {
        withContext(Dispatchers.IO) {
            try {
                // 距上次成功拉取配置超过一小时时，最多等待1500ms网络配置
                val lastLoadConfOkTime = MMKV.defaultMMKV().getLong("LAST_LOAD_CONF_OK_TIME", 0L)
                // A fetch two hours ago gives about 7,200,000 ms, which is over 3,600,000, so the
                // wait runs; with no stored time the value is 0 and the wait always runs.
                val subTime = System.currentTimeMillis() - lastLoadConfOkTime
                if (subTime > 3600 * 1000) {
                    val startTime = System.currentTimeMillis()
                    while (true) {
                        // Polling every 100 ms means the loop ends at most about 100 ms after the
                        // flag is set, or shortly after 1500 ms have passed.
                        if (netConfigReady || (System.currentTimeMillis() - startTime > 1500)) {
                            break
                        }
                        delay(100)
                    }
                    val subTime = System.currentTimeMillis() - startTime
                    Logger.logger.log("logv5:Check.....End>>${subTime}ms")
                }
                // When the network path or an earlier call has already filled the ad map, the
                // local copy is not read.
                if (!BaseAdManager.adConfig.isNullOrEmpty())
                    return@withContext
                val conf = withContext(Dispatchers.IO) {
                    parseLocalConfig()
                }
                val configData = conf?.configData
                if (configData != null) {
                    // Only the ad section of the local config is applied here; the MMKV settings
                    // handled by dealWithData are not written.
                    dealWithAdConfig(configData.adConfig)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 退出时上报使用时长
     */
    suspend fun upExitMsg(stTime: Long) {
        withContext(Dispatchers.IO) {
            try {
                val portU = mmkv.decodeInt("UP_MSG_UDP_PORT", 0)
                val portT = mmkv.decodeInt("UP_MSG_TCP_PORT", 0)
                // With both ports at zero or less, nothing is reported; ports are only set by
                // dealWithData.
                if (portU <= 0 && portT <= 0) {
                    return@withContext
                }
                val andId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
                val endTime = System.currentTimeMillis()
                // Integer division drops the fraction, e.g. a session of 61,999 ms is reported as
                // 61 seconds.
                val exitCost = (endTime - stTime) / 1000
                EventLogger.shared.uploadEvents(portT, portU, andId, DeviceInfo.versionCode, exitCost)
            } catch (t: Exception) {
                Logger.logger.log("log2:Exit Error:" + t.message)
            }
        }
    }

    /**
     * 消息上报
     */
    suspend fun upMsg(json: JSONObject?) {
        withContext(Dispatchers.IO) {
            try {
                // A null payload returns before any port is read.
                if (json == null) return@withContext
                val portU = mmkv.decodeInt("UP_MSG_UDP_PORT", 9999)
                val portT = mmkv.decodeInt("UP_MSG_TCP_PORT", 0)
                if (portU <= 0 && portT <= 0) {
                    return@withContext
                }
                Logger.logger.log("log2:upMsg:" + json.toString())
                // ANDROID_ID is added under "andid" to the caller's own object, so the change
                // stays visible to the caller after the call.
                json.put(
                    "andid",
                    Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
                )
                // The host comes from EventLogger, and both ports are passed unchanged; any
                // exception from the upload is swallowed.
                Uploader.upload(
                    EventLogger.shared.getHost(),
                    portT,
                    portU,
                    json
                )
            } catch (e: Exception) {
            }
        }
    }
}
