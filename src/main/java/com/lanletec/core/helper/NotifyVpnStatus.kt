/*
 * Sends a status code to each entry in statusListeners, inside a doMainJob block.
 */
package com.lanletec.core.helper

import helper.VpnStateManager

internal fun VpnStateManager.notifyVpnStatus(status: Int) {
    doMainJob {
        try {
            for (listener in statusListeners) {
                // Null entries are skipped, and each listener's failure is caught on its own.
                try {
                    listener?.onVpnStatus(status)
                } catch (ex: Exception) {
                }
            }
        } catch (e: Exception) {

        }
    }
}
