/*
 * Stand-in for the OpenVPN engine's status hub: state, byte count and log listeners. A new state
 * listener first hears the last state, as the engine does.
 */
package com.core.openvpn.core

import android.content.Intent
import java.util.concurrent.CopyOnWriteArrayList

object VpnStatus {
    interface StateListener {
        fun updateVpnStatus(state: String?, localizedResId: String?, progress: Int, level: ConnectionStatus?, intent: Intent?)
    }

    interface ByteCountListener {
        fun onByteCountChanged(bytesIn: Long, bytesOut: Long, diffIn: Long, diffOut: Long)
    }

    interface LogListener {
        fun onLogMessage(message: String?)
    }

    private val stateListeners = CopyOnWriteArrayList<StateListener>()
    private val byteCountListeners = CopyOnWriteArrayList<ByteCountListener>()
    private val logListeners = CopyOnWriteArrayList<LogListener>()

    @Volatile private var lastState = "NOPROCESS"
    @Volatile private var lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED
    private var lastIn = 0L
    private var lastOut = 0L

    fun addStateListener(listener: StateListener) {
        if (stateListeners.addIfAbsent(listener)) {
            listener.updateVpnStatus(lastState, lastState, 0, lastLevel, null)
        }
    }

    fun removeStateListener(listener: StateListener) {
        stateListeners.remove(listener)
    }

    fun addByteCountListener(listener: ByteCountListener) {
        byteCountListeners.addIfAbsent(listener)
    }

    fun removeByteCountListener(listener: ByteCountListener) {
        byteCountListeners.remove(listener)
    }

    fun addLogListener(listener: LogListener) {
        logListeners.addIfAbsent(listener)
    }

    fun removeLogListener(listener: LogListener) {
        logListeners.remove(listener)
    }

    fun updateStateString(state: String, level: ConnectionStatus) {
        lastState = state
        lastLevel = level
        stateListeners.forEach { it.updateVpnStatus(state, state, 0, level, null) }
    }

    /**
     * Totals of this session; the listeners also get the change since the last call.
     */
    fun updateByteCount(bytesIn: Long, bytesOut: Long) {
        val diffIn = bytesIn - lastIn
        val diffOut = bytesOut - lastOut
        lastIn = bytesIn
        lastOut = bytesOut
        byteCountListeners.forEach { it.onByteCountChanged(bytesIn, bytesOut, diffIn, diffOut) }
    }

    fun logMessage(message: String) {
        logListeners.forEach { it.onLogMessage(message) }
    }
}
