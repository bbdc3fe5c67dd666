/*
 * Extends StateHolder; data-class equality compares only these four constructor fields, not
 * anything inherited from StateHolder.
 */
package com.lanletec.free.ganesa.common.bean

import androidx.annotation.Keep
import app.result.StateHolder

@Keep
data class VpsBean(
    val cerVer: Int,
    val region: String?,
    val fastServerList: List<BaseServer>?,
    val proServerList: List<BaseServer>?
) :
    StateHolder()
