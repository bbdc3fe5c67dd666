package com.lanletec.free.ganesa.common.bean

import androidx.annotation.Keep

/**
 * 基础节点信息
 * */
@Keep
data class BaseServer(
    val alisaname: String = "",
    val country: String = "",
    val countrycode: String = "",
    val groupname: String = "",
    val host: String = "",
    val isfee: String?,
    var load: Int = 0,
    val ostype: Int = 0,
    val otcpports: String = "",
    val oudpports: String = "",
    val status: String?,
    val usetc: Boolean = false,
    var ping: Float = 100f

) {

}
