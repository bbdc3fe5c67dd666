package connect

/**
 * One server address to try: the connect waits at most [timeoutSec] for it.
 */
data class ConnectItem(
    val name: String,
    val host: String,
    val port: String,
    val udp: Boolean,
    val timeoutSec: Int
)
