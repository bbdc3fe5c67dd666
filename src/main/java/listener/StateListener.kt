/*
 * Callback for VPN state codes; being suspend, it must be called from a coroutine.
 */
package listener

import api.VpnRecordItem

interface StateListener : VpnRecordItem {
    /**
     * 0 idle, 1 connected, 2 connecting, 3 disconnecting, 4 failed; called on the main thread.
     */
    suspend fun onStateChange(state: Int)
}
