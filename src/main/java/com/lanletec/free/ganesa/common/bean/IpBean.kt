/*
 * Holds five nullable strings, so any field may be missing and needs a null check.
 */
package com.lanletec.free.ganesa.common.bean

import androidx.annotation.Keep

@Keep
data class IpBean(
    val dcity: String?,
    val dcountry: String?,
    val dip: String?,
    val dlocation: String?,
    val dregion: String?
)
