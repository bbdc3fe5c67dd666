/*
 * Links the OpenVPN engine to the app's VPN provider interface. connect registers this object as a
 * VpnStatus listener and starts OpenVPNService with the chosen profile. Engine states then arrive
 * in updateVpnStatus, are mapped to app status codes and go to VpnStateService and VpnManager,
 * while byte counts refresh the notification. Stopping the engine needs a binding to the service:
 * disconnect binds when needed and suspends until onServiceConnected stops the engine, or until
 * release cancels the wait. release unbinds, drops the state service and removes listeners.
 */
package com.core.openvpn.provide

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import api.VpnProvider
import backend.VpnBackend
import com.core.openvpn.core.ConnectionStatus
import com.core.openvpn.core.IOpenVPNServiceInternal
import com.core.openvpn.core.OpenVPNService
import com.core.openvpn.core.VpnStatus
import com.lanletec.core.VpnManager
import com.lanletec.core.VpnStateService
import common.ConnectionState
import logging.Logger
import connect.ConnectItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import provider.VpnProviderManager
import scope.AppScope
import kotlin.coroutines.resume

class OpenVpnImpl() : VpnBackend, VpnStatus.ByteCountListener,
    VpnStatus.LogListener, VpnStatus.StateListener, VpnProvider {
    companion object {
        private val logger = Logger("openvpn")

        /**
         * The instance VpnStartUp registered.
         */
        val asImpl: OpenVpnImpl
            get() = VpnProviderManager.providers["openvpn"] as OpenVpnImpl
    }

    override fun name() = "openvpn"

    // the engine needs nothing before its first connect
    override fun init(context: Context) {}

    /**
     * Starts the engine for [item] with the tc profile when OpenVpnCertUtil.useTc says so. Its
     * states come back through updateVpnStatus; without a profile the item fails at once.
     */
    override suspend fun connect(service: VpnStateService, item: ConnectItem) {
        stateService = service
        VpnStatus.addStateListener(this)
        VpnStatus.addByteCountListener(this)
        VpnStatus.addLogListener(this)
        // The lazy profiles keep whatever OpenVpnCertUtil held on first access, so later parses
        // are not seen by this instance; the chosen profile is changed in place for each item.
        val vpnProfile = (if (OpenVpnCertUtil.useTc) profileTc else profile) ?: return service.itemFailed()
        vpnProfile.remoteHost = item.host
        vpnProfile.remotePort = item.port
        vpnProfile.udp = item.udp
        OpenVPNService.start(vpnProfile)
    }

    @Volatile private var vpnService: IOpenVPNServiceInternal? = null
    @Volatile private var disconnectWaiter: kotlinx.coroutines.CancellableContinuation<Unit>? = null
    // bindService was asked, whether or not onServiceConnected has come yet
    private var bindRequested = false
    private var pendingDisconnect: Boolean = false
    private var stateService: VpnStateService? = null


    private val serviceConnection by lazy { VpnServiceConnection() }
    /**
     * Read once, on the first connect that asks for it.
     */
    private val profile by lazy { OpenVpnCertUtil.profile }
    private val profileTc by lazy { OpenVpnCertUtil.profileTc }
    private val bindMutex = Mutex()

    // VpnStatus.StateListener
    private var lastState: Int? = null
    override fun updateVpnStatus(
        logMessage: String?,
        localizedResId: String?,
        progress: Int,
        openvpnStatus: ConnectionStatus?,
        intent: Intent?
    ) {
        // Mapped by ConnectionStatus ordinal
        val vpnStatus: Int? = when (openvpnStatus?.ordinal) {
            0 -> 1
            5 -> 0
            7, 9 ->
                4

            2, 3, 6 ->
                2

            else -> null
        }

        // Repeats of the current status are ignored, so only transitions go further.
        if (lastState != vpnStatus) {
            // Unmapped states neither change lastState nor publish anything.
            if (vpnStatus == null) return

            // While a failure is held back, every change is swallowed until the engine sends
            // "NOPROCESS" with status 0; the held 4 is then published, not the 0.
            if (pendingDisconnect && lastState == 4) {
                if (logMessage == "NOPROCESS" && vpnStatus == 0) {
                    pendingDisconnect = false
                    notifyStatusChanged(lastState!!)
                }
                return
            }

            // When 2 turns into 4 while the job is active, the 4 is only recorded and held back;
            // otherwise it is published at once.
            if (lastState == 2 && vpnStatus == 4) {
                if (stateService?.isJobActive() == true) {
                    pendingDisconnect = true
                    lastState = vpnStatus
                    return
                }

                notifyStatusChanged(vpnStatus)
                return
            }

            // The first mapped state is only recorded. Later changes are published: for example, 1
            // is recorded, then 2 is published.
            lastState?.let {
                notifyStatusChanged(vpnStatus)
            } ?: run {
                lastState = vpnStatus
            }
        }
    }

    suspend fun bindOpenVpnService() {
        // The mutex makes callers run one at a time through the bound check and bindService.
        bindMutex.withLock {
            if (isServiceBound()) {
                return
            }
            // Without a state service there is no context to bind with, so nothing happens.
            stateService?.let { service ->
                Intent(service, OpenVPNService::class.java).apply {
                    action = "com.core.openvpn.START_SERVICE"
                    // Holds bindService's result, so release can unbind even before
                    // onServiceConnected arrives.
                    bindRequested = service.bindService(this, serviceConnection, Context.BIND_AUTO_CREATE)
                }
            }
        }
    }

    override suspend fun disconnect() {
        if (!isServiceBound()) {
            bindOpenVpnService()
            // Waits for onServiceConnected, which sends stopVpn and resumes, or for release() to
            // cancel it; disconnectWaiter holds it for both.
            suspendCancellableCoroutine<Unit> { cont ->
                disconnectWaiter = cont
                // bound meanwhile, or without a state service nothing was bound: no engine to wait for
                if (isServiceBound() || stateService == null) stopWaitingEngine()
            }
        } else {
            try {
                // Already bound: the engine is stopped directly with no suspension, and binder
                // errors are only printed.
                vpnService?.stopVpn(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun isServiceBound(): Boolean {
        return vpnService != null
    }

    // stops the engine for the disconnect waiting on the binding, once
    @Synchronized
    private fun stopWaitingEngine() {
        // Reading and clearing the waiter under the lock lets only one of disconnect and
        // onServiceConnected stop the engine and resume.
        val cont = disconnectWaiter ?: return
        disconnectWaiter = null
        try {
            // vpnService can still be null here when there was no state service; then the waiter
            // is only resumed.
            vpnService?.stopVpn(true)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        // release may already have cancelled the continuation.
        if (cont.isActive) cont.resume(Unit)
    }

    private fun notifyStatusChanged(status: Int) {
        // Recorded before notifying, even when the 4 becomes an item failure.
        lastState = status
        stateService?.let {
            // Status 4 while the job is active tells the job the item failed instead of publishing 4
            // directly.
            if (status == 4 && it.isJobActive()) {
                // itemFailed is suspending, and listener callbacks are not coroutines, so it runs
                // on AppScope.
                AppScope.async(Dispatchers.Default) {
                    it.itemFailed()
                }.start()
            } else {
                VpnManager.updateStatus(status)
                it.notifyState(status)
            }
        }
    }

    override suspend fun release() {
        disconnectWaiter?.let {
            if (!it.isCompleted) {
                // The disconnect suspended on the binding ends with a cancellation.
                it.cancel()
            }
        }
        disconnectWaiter = null

        // Unbind OpenVpn service, connected or still binding
        if (isServiceBound() || bindRequested) {
            stateService?.unbindService(serviceConnection)
            bindRequested = false

            // Reset flag bind service
            vpnService = null
        }

        // Reset stateService
        stateService = null

        // Remove listeners
        VpnStatus.removeByteCountListener(this)
        VpnStatus.removeLogListener(this)
    }

    override fun onByteCountChanged(
        bytesIn: Long, bytesOut: Long, diffIn: Long, diffOut: Long
    ) {
        // After release there is no state service, so byte counts are dropped.
        stateService?.let {
            val manager = VpnManager.stateManager
            manager.controller?.let { controller  ->
                AppScope.async(Dispatchers.Main.immediate){ manager.notifyByteCountChanged(controller, bytesIn, bytesOut, diffIn, diffOut)
                }
            }
            val state = ConnectionState.current
            val notification = VpnManager.vpnNotifyHelper.notification.createNotificationWithTraffic(
                it, state, bytesIn, bytesOut, diffIn, diffOut
            )
            // Reusing one id replaces the shown notification instead of stacking new ones.
            it.notificationManager.notify(VpnStateService.NOTIFICATION_ID, notification)
        }
    }

    override fun
            /**
             * Engine log lines are ignored.
             */
            onLogMessage(message: String?) {
    }

    /**
     * Holder for instance of [IOpenVPNServiceInternal].
     */
    private inner class VpnServiceConnection : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            vpnService = if (service == null) {
                null
            } else {
                // In the same process the binder hands back the local object; otherwise calls go
                // through the AIDL proxy.
                val localInterface: IInterface? =
                    service.queryLocalInterface("com.core.openvpn.core.IOpenVPNServiceInternal")
                if (localInterface != null && localInterface is IOpenVPNServiceInternal) {
                    localInterface
                } else {
                    IOpenVPNServiceInternal.Stub.Proxy(service)
                }
            }
            // A disconnect that was waiting for this binding is finished now.
            stopWaitingEngine()
        }

        override fun onServiceDisconnected(className: ComponentName?) {
            // Called when the service's process goes away; with the reference cleared, the next
            // disconnect binds again.
            vpnService = null
        }
    }
}
