/*
 * Posts the device parameters plus a cert version to the certs endpoint and returns the wrapped
 * CertBean. The service is created once from the shared retrofit.
 */
package com.lanletec.free.ganesa.common.network.api

import com.google.gson.JsonObject
import com.lanletec.free.ganesa.common.bean.CertBean
import com.lanletec.free.ganesa.common.network.retrofit
import kotlin.LazyThreadSafetyMode
import network.DeviceInfo
import retrofit2.http.Body
import retrofit2.http.POST
import app.result.Result

private val certApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { retrofit.create(CertApi::class.java) }

/**
 * The default of -1 is sent whenever the caller gives no version.
 */
suspend fun fetchCert(certVer: Int = -1): Result<CertBean> =
    certApi.postCert(DeviceInfo.buildParams().apply { addProperty("certVer", certVer) })

private interface CertApi {
    @POST("/fasts/certs")
    suspend fun postCert(@Body params: JsonObject): Result<CertBean>
}
