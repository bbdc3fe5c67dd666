package app.vpn.flow

import api.VpnRecordItem

interface FlowChangeListener : VpnRecordItem {
    /**
     * Totals received and sent in this session, and the bytes since the last call.
     */
    fun onFlowChange(speedIn: Long, speedOut: Long, thisSessionIn: Long, thisSessionOut: Long)
}
