/*
 * Posts the device parameters, the config version and two per-ad-slot summaries taken from mmkv to
 * the conf endpoint, and returns the wrapped ConfigBean.
 */
package com.lanletec.free.ganesa.common.network.api

import com.google.gson.JsonObject
import com.lanletec.free.ganesa.common.bean.ConfigBean
import com.lanletec.free.ganesa.common.network.retrofit
import com.lanletec.free.ganesa.ext.mmkv
import kotlin.LazyThreadSafetyMode
import logging.Logger
import network.DeviceInfo
import retrofit2.http.Body
import retrofit2.http.POST
import app.result.Result

private val configApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { retrofit.create(ConfigApi::class.java) }

suspend fun fetchConfig(ver: Int = -1): Result<ConfigBean> {
    // 添加广告配置
    val body: JsonObject = DeviceInfo.buildParams().apply { addProperty("count", ver) }
    // Both strings follow the order of arNames, so the server reads each position as one fixed
    // slot.
    val aReqAds = StringBuffer()
    val arLimitSts = StringBuffer()
    val arNames = arrayOf("AD_OPEN", "AD_CONNECT", "AD_HOME", "AD_REPORT")
    arNames.forEach { name ->
        aReqAds.append(mmkv.decodeInt("AD_LOAD_NUM_LIMIT_$name", 0).toString()).append(",")
        // This writes one digit per slot with no separator. If only AD_HOME has a day key, the
        // result is "0010".
        arLimitSts.append(if (mmkv.containsKey("AD_LIMIT_DAY$name")) "1" else "0")
    }
    body.addProperty("aReqAds", aReqAds.toString())
    body.addProperty("arLimitSt", arLimitSts.toString())
    // The whole request body is logged before it is sent.
    Logger.log("log2: $body")
    return configApi.postConfig(body)
}


private interface ConfigApi {
    @POST("/fasts/conf")
    suspend fun postConfig(@Body params: JsonObject): Result<ConfigBean>
}
