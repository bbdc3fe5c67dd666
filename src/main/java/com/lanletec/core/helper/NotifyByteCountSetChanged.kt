/*
 * Fans a traffic update out to each entry in byteCountListeners, inside a doMainJob block.
 */
package com.lanletec.core.helper

import helper.VpnStateManager

internal fun VpnStateManager.notifyByteCountSetChanged(bytesIn:Long, bytesOut:Long, diffIn:Long, diffOut:Long) {
    doMainJob {
        try {
            for (listener in byteCountListeners) {
                // The catch is per listener, so one throwing listener does not skip the rest.
                try {
                    listener?.onByteCountChanged(bytesIn, bytesOut, diffIn, diffOut)
                } catch (ex: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }
}
