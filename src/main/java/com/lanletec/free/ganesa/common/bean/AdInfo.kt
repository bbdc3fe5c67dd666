/*
 * An immutable value record of five non-null fields, with data-class equality.
 */
package com.lanletec.free.ganesa.common.bean

import androidx.annotation.Keep

@Keep
data class AdInfo(
    val adID: String,
    val adType: String,
    val closeSize: Int,
    val platform: String,
    val weight: Int
)
