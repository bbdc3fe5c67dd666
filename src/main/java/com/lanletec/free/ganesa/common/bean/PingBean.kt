/*
 * Holds one server's ping result; every field but pingTime may be null.
 */
package com.lanletec.free.ganesa.common.bean

import androidx.annotation.Keep

@Keep
data class PingBean(
    val serverIp: String?,
    val pingTime: Float,
    val usage: Int?,
    val serverCountry: String?,
    val serverAlias: String?
)
