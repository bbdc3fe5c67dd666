/*
 * Per-port entry of StateBean's portList, with port, type, connect time and state.
 */
package com.lanletec.free.ganesa.common.bean

import androidx.annotation.Keep

@Keep
data class StateInfo(
    val port: Int,
    val type: Int,
    val connectTime: Long,
    val state: Int
)
