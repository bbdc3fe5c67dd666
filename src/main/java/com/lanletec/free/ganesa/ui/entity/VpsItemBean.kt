/*
 * Holds a code, a group, pick and fast flags, a ping value and a list of BaseServer entries.
 */
package com.lanletec.free.ganesa.ui.entity

import androidx.annotation.Keep

import com.lanletec.free.ganesa.common.bean.BaseServer

@Keep
data class VpsItemBean(
    val code: String = "",
    val group: String = "",
    var pick: Boolean = false,
    var fast: Boolean = false,
    var ping: Float,
    val dataList: List<BaseServer>,
)
