/*
 * Fetches the device's IP data on the IO dispatcher and records a successful result in IpState.
 * Whether the call succeeds or fails, it then stores an IP string and a country flag in MMKV.
 */
package com.lanletec.free.ganesa.manager

import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.common.network.api.fetchIp
import com.lanletec.free.ganesa.ext.app
import com.lanletec.free.ganesa.ext.kv
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.result.Result
import state.IpState

object LocManager {

    suspend fun requestIpData(): Boolean = withContext(Dispatchers.IO) {
        // When the fetch fails, these defaults, "-" and false, are what gets stored.
        var ip = "-"
        var needPositive = false
        when (val result = fetchIp()) {
            is Result.Success -> {
                val ipBean = result.value
                IpState.ipInfo.record(ipBean)
                // This is true only when the uppercased reported country equals the cn string
                // resource, so a null country gives false.
                needPositive = ipBean.dcountry?.uppercase() == app.getString(R.string.cn)
                ip = ipBean.dip.toString()
                Logger.log("ipData: $ipBean")
            }
            is Result.Failure -> {
                Logger.log("request ip fail, errorCode: ${result.code}, errorMsg: ${result.msg}")
            }
        }
        kv.encode("POS_IN_WHERE", ip)
        // As the last expression, the result of this write becomes the function's return value.
        kv.encode("NO_ALLOW_COUNTRY", needPositive)
    }
}
