/*
 * Maps the connection codes to log words; any other value, such as 7, becomes "unknown 7".
 */
package status

object StatusText {
    // for logs
    fun describe(status: Int): String = when (status) {
        0 -> "idle"
        1 -> "connected"
        2 -> "connecting"
        3 -> "disconnecting"
        4 -> "failed"
        else -> "unknown $status"
    }
}
