/*
 * One server's state snapshot, holding a StateInfo per port; no field is nullable.
 */
package com.lanletec.free.ganesa.common.bean

import androidx.annotation.Keep

@Keep
data class StateBean(
    val protocol: Int,
    val ping: Int,
    val host: String,
    val portList: List<StateInfo>,
    val country: String,
    val alias: String
)
