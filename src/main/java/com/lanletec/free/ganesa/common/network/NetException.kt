/*
 * Wraps a numeric error code and message as an IOException.
 */
package com.lanletec.free.ganesa.common.network

import java.io.IOException

data class NetException(val errorCode: Int, val errorMsg: String) : IOException()
