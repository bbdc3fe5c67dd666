/*
 * Pairs a nullable list of Profile entries with an integer type.
 */
package com.lanletec.free.ganesa.common.bean

import androidx.annotation.Keep

@Keep
data class ConnectProfile(
    val profile: List<Profile>?,
    val type: Int
)
