/*
 * Only ping is a var, so it can change after creation, and the class is Serializable.
 */
package com.lanletec.free.ganesa.common.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MediaBean(
    val icon: Int,
    val name: String,
    val host: String,
    var ping: Float
) : Serializable
