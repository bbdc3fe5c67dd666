/*
 * Connection settings record whose port, protocol and timeout may each be null.
 */
package com.lanletec.free.ganesa.common.bean

import androidx.annotation.Keep

@Keep
data class Profile(
    val port: Int?,
    val protocol: Int?,
    val timeout: Int?
)
