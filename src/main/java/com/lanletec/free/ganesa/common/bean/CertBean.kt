/*
 * Adds a version and a nullable oStore to a StateHolder subclass.
 */
package com.lanletec.free.ganesa.common.bean

import androidx.annotation.Keep
import app.result.StateHolder

@Keep
data class CertBean(val cerVer: Int, val oStore: String?) : StateHolder()
