/*
 * ViewModel that runs the VPN connection for the main screen and keeps related counters in MMKV.
 * connect builds one connection group from the selected server's ports and hands it to the app's
 * VPN instance. State changes come back through onStateChange. There they are republished on
 * stateFlow, connections are counted, host events are logged and a delayed TimberWork is scheduled
 * or cancelled. Traffic callbacks add byte deltas to a stored daily total. checkUpdate compares
 * stored share settings with the device version to decide whether to prompt for an update.
 */
package com.lanletec.free.ganesa.ui.vm

import androidx.lifecycle.ViewModel
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import analytics.EventLogger

import com.core.openvpn.provide.OpenVpnCertUtil
import com.core.openvpn.provide.OpenVpnImpl
import com.lanletec.core.VpnManager
import com.lanletec.free.ganesa.App
import com.lanletec.free.ganesa.ext.application
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.manager.VpsManager
import com.lanletec.free.ganesa.ui.work.TimberWork

import connect.ConnectGroup
import connect.ConnectItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

import kotlin.random.Random

import listener.StateListener
import listener.TrafficListener

import logging.Logger

import network.DeviceInfo

import java.util.TimeZone
import java.util.concurrent.TimeUnit

class MainVModel : ViewModel(), TrafficListener, StateListener {

    /**
     * Taken from the App object at construction; connect and disconnect both go through it.
     */
    val vpnInstance = (application as App).vpnInstance
    /**
     * Holds the last VPN state code received; it starts at 0, the code onStateChange treats as
     * disconnected.
     */
    val stateFlow = MutableStateFlow(0)
    /**
     * Daily byte total last written to THE_DAY_FLOW, refreshed on every traffic callback.
     */
    var dayFlow = 0L

    /**
     * Registers for state and traffic callbacks at creation, so the model keeps receiving them
     * until it is removed.
     */
    init {
        Logger.log("log2:set init:"+hashCode()+">>"+vpnInstance.hashCode())
        VpnManager.stateManager.addRecord(this)
        VpnManager.addRecord(this)
    }


    /**
     * Splits a comma list such as "443,8443" into ["443","8443"]; null or empty input gives null
     * so callers can fall back.
     */
    fun splitPorts(ports : String?) : List<String>?{
        if (ports.isNullOrEmpty())
            return null
        return ports.split(",").toList()
    }


    /**
     * Combination strategy with multiple servers: tcp, udp
     */
    private suspend fun autoConnect() {
        // Does nothing when no server is selected; otherwise adds at most one TCP item and exactly
        // one UDP item.
        VpsManager.currentServer.value?.apply {
            val connectItems = ArrayList<ConnectItem>()
            val otcpports = splitPorts(otcpports)
            if (otcpports != null) {
                // The random index runs from 0 until size, so each listed TCP port is equally
                // likely.
                val tcpPort  = otcpports[Random.nextInt(otcpports.size)]
                connectItems.add(ConnectItem(alisaname, host, tcpPort, false, 10))
            }

            // Without stored UDP ports, 7891 or 7892 is picked, so a UDP item is always present.
            val oudpports = splitPorts(oudpports) ?: listOf("7891","7892")
            val udpPort  = oudpports[Random.nextInt(oudpports.size)]
            connectItems.add(ConnectItem(alisaname, host, udpPort, true, 10))

            val connectGroups = ArrayList<ConnectGroup>()
            val openVpnImpl = OpenVpnImpl.asImpl
            connectGroups.add(ConnectGroup(openVpnImpl, connectItems))

            // The tc choice is held in a shared field and is set for this server before
            // autoConnect runs.
            OpenVpnCertUtil.useTc = usetc

            Logger.log("log2:connect combine info List -> ${OpenVpnCertUtil.useTc}>>${connectGroups}")

            vpnInstance.autoConnect(connectGroups)
        }
    }


    /**
     * Combination strategy with multiple servers
     */
    suspend fun connect() {
        // Moves preference reads and VPN setup onto the IO dispatcher, off the caller's thread.
        withContext(Dispatchers.IO) {
            autoConnect()
        }
    }




    /**
     * true = has update, false = no update
     */
    suspend fun checkUpdate(): Boolean = withContext(Dispatchers.IO) {
        // SHARE_VER defaults to 1, so with no stored value any version code of 1 or more reports
        // no update.
        val shareVerCode = mmkv.getInt("SHARE_VER", 1)
        // Lower than the version published online -> there are
        // updates nextNew version can be used
        if (DeviceInfo.versionCode >= shareVerCode) {
            return@withContext false
        }
        // SHARE_TYPE 1 always prompts; 0 prompts at most once per local day; any other value never
        // prompts.
        when (mmkv.getInt("SHARE_TYPE", 0)) {
            0 -> {
                val miss = mmkv.getLong("SHARE_NO_FORCE_SHOW_TIME", 0)
                val timeLong = System.currentTimeMillis()
                // start of the current local day
                val current =
                    timeLong - ((timeLong) + TimeZone.getDefault().rawOffset) % (24 * 3600 * 1000)
                // True when no dismissal time is stored or it falls before today's local midnight;
                // a dismissal yesterday at 20:00 prompts again today, one at 09:00 today does not.
                if (current > miss && miss != 0L || miss == 0L) {
                    return@withContext true
                }
            }

            1 -> {
                return@withContext true
            }
        }
        false
    }








    /**
     * Notified when the vpn connection state changes
     */
    override suspend fun onStateChange(state: Int) {
        // Emit failures are swallowed so the counting and work scheduling below still run.
        try {
            stateFlow.emit(state)
        } catch (e: Exception) {
        }

        when (state) {
            // connected
            1 -> {
                // decodeInt yields 0 when unset, so the first connection stores 1.
                var num = mmkv.decodeInt("INTO_REPORT_NUM")
                mmkv.putInt("INTO_REPORT_NUM", ++num)

                updateTimberWork(true)
            }

            // disconnected
            0 -> {
                updateTimberWork(false)
            }
        }

        when (state) {
            // connect failed
            4 -> {
                // Logs the failure with the selected server's host in the background without
                // waiting for it.
                GlobalScope.async(Dispatchers.IO) {
                    EventLogger.shared.addEvent(
                        "type",
                        "T6",
                        "host",
                        VpsManager.currentServer.value!!.host
                    )
                }
            }

            // connected
            1 -> {
                GlobalScope.async(Dispatchers.IO) {
                    EventLogger.shared.addEvent(
                        "type",
                        "T7",
                        "host",
                        VpsManager.currentServer.value!!.host
                    )
                }
            }
        }

    }



    override fun onTrafficUpdate(txBytes: Long, rxBytes: Long, txDelta: Long, rxDelta: Long) {
        val bytes = txDelta + rxDelta
        // Adds both deltas to the stored daily total, kept as a Long as BaseAdManager reads it.
        dayFlow = mmkv.decodeLong("THE_DAY_FLOW") + bytes
        mmkv.putLong("THE_DAY_FLOW", dayFlow)
    }


    /**
     * Update timed message queue
     */
    fun updateTimberWork(isOpen: Boolean) {
        // With CONNECT_TIME_LIMIT set to 30, TimberWork runs 30 minutes after connecting unless a
        // disconnect cancels it first; the default is 60.
        if (isOpen) {
            val builder: OneTimeWorkRequest.Builder =
                OneTimeWorkRequest.Builder(TimberWork::class.java)
            val startTime =
                mmkv.getInt("CONNECT_TIME_LIMIT", 60).toLong()
            builder.setInitialDelay(startTime, TimeUnit.MINUTES)
            val build = builder.build()
            EventLogger.shared.putParam(
                "vpnLtm",
                mmkv.getInt("CONNECT_TIME_LIMIT", 60)
            )
            // KEEP leaves an already pending timber_new_work in place, so a repeated connected
            // state does not restart the delay.
            WorkManager.getInstance(application.applicationContext)
                .beginUniqueWork("timber_new_work", ExistingWorkPolicy.KEEP, listOf(build))
                .enqueue()
        } else {
            WorkManager.getInstance(application.applicationContext)
                .cancelUniqueWork("timber_new_work")
        }
    }


    /**
     * Stops the state and traffic calls; the screen that made this model is gone.
     */
    fun unRegister() {
        // Removes the state-manager registration made in init.
        VpnManager.stateManager.removeRecord(this)
    }


    suspend fun disconnect() {
        vpnInstance.disconnect()
    }

}
