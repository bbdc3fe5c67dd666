/*
 * Data class of three non-null Ints; @Keep stops R8 from removing or renaming them.
 */
package com.lanletec.free.ganesa.common.bean

import androidx.annotation.Keep

@Keep
data class SubsData(
    val subsDailyNum: Int,
    val subsInterval: Int,
    val subsPlan: Int
)
