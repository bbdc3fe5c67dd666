/*
 * Callback for per-session byte counts: running totals plus the change since the previous call.
 */
package listener

import api.VpnRecordItem

interface TrafficListener : VpnRecordItem {
    /**
     * Totals sent and received in this session, and the bytes since the last call.
     */
    fun onTrafficUpdate(txBytes: Long, rxBytes: Long, txDelta: Long, rxDelta: Long)
}
