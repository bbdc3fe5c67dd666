/*
 * A single volatile int read and written from any thread; the helpers interpret its codes.
 */
package state

/**
 * The VPN state, one value for the whole app: 0 idle, 1 connected, 2 connecting,
 * 3 disconnecting, 4 failed. VpnStateManager.updateStatus writes it.
 */
object ConnectionState {
    @Volatile
    var current = 0

    val state: Int
        get() = current

    // a failed connect may be tried again
    fun isIdle() = current == 0 || current == 4

    fun isDisconnecting() = current == 3
}
