/*
 * An immutable record in which adInfo and the three Int counts may be null.
 */
package com.lanletec.free.ganesa.common.bean

import androidx.annotation.Keep

@Keep
data class AdConfig(
    val adInfo: List<AdInfo>?,
    val adPlace: String,
    val adState: Boolean,
val adNum: Int?,
val adClickNum:Int?,
val adFailLimit:Int?
)
