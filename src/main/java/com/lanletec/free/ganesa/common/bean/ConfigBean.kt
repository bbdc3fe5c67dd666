/*
 * Only alias is required, and the other four sections may be null. The class extends StateHolder
 * and also implements Serializable.
 */
package com.lanletec.free.ganesa.common.bean

import androidx.annotation.Keep
import app.result.StateHolder
import java.io.Serializable

@Keep
data class ConfigBean(
    val alias: String,

    val configData: ConfigData?,

    val connectProfile: List<ConnectProfile>?,

    val updateData: UpdateData?,

    val serverData: List<String>?
) : StateHolder(), Serializable
