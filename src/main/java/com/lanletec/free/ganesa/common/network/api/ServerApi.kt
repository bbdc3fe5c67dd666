/*
 * Fetches the server list by posting the device parameters to the theVps endpoint, through a
 * service created once from the shared retrofit.
 */
package com.lanletec.free.ganesa.common.network.api

import com.google.gson.JsonObject
import com.lanletec.free.ganesa.common.bean.VpsBean
import com.lanletec.free.ganesa.common.network.retrofit
import kotlin.LazyThreadSafetyMode
import network.DeviceInfo
import retrofit2.http.Body
import retrofit2.http.POST
import app.result.Result

private val serverApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { retrofit.create(ServerApi::class.java) }

// Runs the caller's block before requesting the server list
suspend fun fetchVps(block: () -> Unit): Result<VpsBean> {
    // The block runs synchronously on the caller's coroutine. If it throws, no request is sent.
    block()
    return serverApi.postVps(DeviceInfo.buildParams())
}

private interface ServerApi {
    @POST("/fasts/theVps")
    suspend fun postVps(@Body params: JsonObject): Result<VpsBean>
}
