/*
 * Four non-null fields; isForce is typed Int rather than Boolean.
 */
package com.lanletec.free.ganesa.common.bean

import androidx.annotation.Keep

@Keep
data class UpdateData(
    val isForce: Int,
    val message: String,
    val pkgName: String,
    val version: Int
)
