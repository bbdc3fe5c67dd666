package com.lanletec.free.ganesa.common.network.api

import com.google.gson.JsonObject
import com.lanletec.free.ganesa.common.bean.CertBean
import com.lanletec.free.ganesa.common.network.retrofit
import kotlin.LazyThreadSafetyMode
import network.DeviceInfo
import re.a_2
import re.o_2
import app.result.Result

private val certApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { retrofit.create(CertApi::class.java) }

suspend fun fetchCert(certVer: Int = -1): Result<CertBean> =
    certApi.postCert(DeviceInfo.buildParams().apply { addProperty("certVer", certVer) })

private interface CertApi {
    @o_2("/fasts/certs")
    suspend fun postCert(@a_2 over: JsonObject): Result<CertBean>
}
