/*
 * Asks the ipLoc endpoint for the IP location, through a service created once from the shared
 * retrofit.
 */
package com.lanletec.free.ganesa.common.network.api

import com.lanletec.free.ganesa.common.bean.IpBean
import com.lanletec.free.ganesa.common.network.retrofit
import kotlin.LazyThreadSafetyMode
import retrofit2.http.POST
import app.result.Result

private val ipApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { retrofit.create(IpApi::class.java) }

/**
 * Sends no request body, unlike the other calls here.
 */
suspend fun fetchIp(): Result<IpBean> = ipApi.getIpLocation()

private interface IpApi{
    @POST("/fasts/ipLoc")
    suspend fun getIpLocation(): Result<IpBean>
}
