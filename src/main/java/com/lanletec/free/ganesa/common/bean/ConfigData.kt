/*
 * Groups ad entries, interval and limit counts, VPN and click limits, two alert strings, two ports
 * and numbered string fields into one immutable value.
 */
package com.lanletec.free.ganesa.common.bean

import androidx.annotation.Keep

@Keep
data class ConfigData(

    val adConfig: List<AdConfig>,

    val configInterval: Int,

    val nativeClickLimit: Int,

    val showExtra: Boolean,

    val startLimit: Int,

    val vpnDailyFlow: Int,

    val vpnLimitTime: Int,

    val afterConnect: Boolean,

    val laertTipsInCts: String,

    val laertTipsMsg: String,

    val upMsgUdpPort: Int,

    val upMsgTcpPort: Int,

    val jeReqTime: Int,

    val clickLimitTime: Int,

    val clickLimits: Int,

    val clickShortTimeInter: Int,

    val int10: String,

    val int8: String,

    val int6: String,

    val int4: String,

    val int2: String,

    val int1: String,

    val nav10: String,

    val nav8: String,

    val nav6: String,

    val nav4: String,

    val nav2: String,

    val nav1: String,
)
