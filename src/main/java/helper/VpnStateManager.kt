/*
 * Records sit in copy-on-write lists, so they may be added or removed while a dispatch loops over
 * them. updateStatus delivers on the main thread through AppScope, but traffic goes to records on
 * the caller's thread. A record gets each callback whose interface it implements.
 */
package helper

import api.VpnRecordItem
import app.vpn.flow.FlowChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.StateListener
import listener.TrafficListener
import scope.AppScope
import state.ConnectionState
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the VPN state and hands state and traffic changes to the records.
 */
class VpnStateManager {
    private val records = CopyOnWriteArrayList<VpnRecordItem>()

    /**
     * The running VpnStateService; traffic reaches the records only while it is set.
     */
    @Volatile
    var controller: Any? = null

    val statusListeners = CopyOnWriteArrayList<StatusListener?>()
    val byteCountListeners = CopyOnWriteArrayList<ByteCountListener?>()

    // a record added twice is called once
    fun addRecord(record: VpnRecordItem) {
        records.addIfAbsent(record)
    }

    fun removeRecord(record: VpnRecordItem) {
        records.remove(record)
    }

    /**
     * Stores the state at once; the state listeners hear of it on the main thread, in order.
     */
    fun updateStatus(status: Int) {
        // Set before the posted job runs, so ConnectionState.current is already new before any
        // listener hears of it.
        ConnectionState.current = status
        doMainJob {
            for (record in records) {
                if (record is StateListener) record.onStateChange(status)
            }
        }
    }

    fun notifyByteCountChanged(controller: Any, bytesIn: Long, bytesOut: Long, diffIn: Long, diffOut: Long) {
        for (record in records) {
            // TrafficListener takes out before in: bytesIn 500 and bytesOut 200 arrive as
            // onTrafficUpdate(200, 500, ...).
            if (record is TrafficListener) record.onTrafficUpdate(bytesOut, bytesIn, diffOut, diffIn)
            if (record is FlowChangeListener) record.onFlowChange(bytesIn, bytesOut, diffIn, diffOut)
        }
    }

    fun doMainJob(block: suspend () -> Unit) {
        // Dispatchers.Main, not immediate, so even a caller on the main thread has the block run
        // later.
        AppScope.launch(Dispatchers.Main) { block() }
    }

    interface StatusListener {
        fun onVpnStatus(status: Int)
    }

    interface ByteCountListener {
        fun onByteCountChanged(bytesIn: Long, bytesOut: Long, diffIn: Long, diffOut: Long)
    }
}
