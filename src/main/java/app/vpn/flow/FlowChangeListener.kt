/*
 * Extends VpnRecordItem with one traffic callback. Its four values are Long byte counts: the two
 * totals first, then the two deltas.
 */
package app.vpn.flow

import api.VpnRecordItem

interface FlowChangeListener : VpnRecordItem {
    /**
     * Totals received and sent in this session, and the bytes since the last call.
     */
    fun onFlowChange(bytesIn: Long, bytesOut: Long, diffIn: Long, diffOut: Long)
}
