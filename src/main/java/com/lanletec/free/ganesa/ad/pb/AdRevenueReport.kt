/*
 * Sends one paid-event record tagged T5, with the app version code, the given host, the current
 * VPN state, and the value's currency, micros and precision.
 */
package com.lanletec.free.ganesa.ad.pb

import com.lanletec.core.VpnManager
import network.DeviceInfo
import analytics.EventLogger

class AdRevenueReport(
    private val host: String,
    private val currencyCode: String,
    private val valueMicros: Long,
    private val precision: Int
) {
    fun report() {
        // Exceptions are swallowed, so a failed report never reaches the paid-event listener that
        // calls it.
        try {
            EventLogger.shared.addEvent(
                "type", "T5",
                "ver", DeviceInfo.versionCode,
                "host", host,
                "conn_st", VpnManager.state,
                "unit_p", currencyCode,
                "ecpm", valueMicros,
                "prec", precision
            )
        } catch(e: Exception) {
        }
    }
}
