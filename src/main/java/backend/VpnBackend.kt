/*
 * All three calls suspend. VpnStateService awaits connect for each item and then waits for the
 * state the backend reports.
 */
package backend

import com.lanletec.core.VpnStateService
import connect.ConnectItem

/**
 * A VPN engine as VpnStateService drives it. It reports its states to VpnManager and to
 * [VpnStateService.notifyState], a failed try to [VpnStateService.itemFailed].
 */
interface VpnBackend {
    suspend fun connect(service: VpnStateService, item: ConnectItem)

    suspend fun disconnect()

    suspend fun release()
}
