package connect

import backend.VpnBackend

/**
 * The items VpnStateService tries in turn, each through [backend].
 */
data class ConnectGroup(val backend: VpnBackend, val items: List<ConnectItem>)
