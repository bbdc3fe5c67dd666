/*
 * Connects and disconnects the VPN through a bound VpnStateService, deferring the request until
 * binding finishes when no binder is held yet. autoConnect first gets VPN consent through
 * VpnService.prepare, then stores the servers and either calls the binder directly or binds and
 * lets onServiceConnected finish the connect. disconnect marks the state as disconnecting and
 * stops the service either at once or after binding. The binder, the pending servers and the two
 * on-bind flags are shared between the public calls and the connection callback.
 */
package com.lanletec.core

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.VpnService
import android.os.IBinder
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import model.VpnServer
import permission.VpnPermissionHelper
import state.ConnectionState
import kotlin.coroutines.resume

/**
 * VPN 实例，管理 VPN 的连接和断开
 * VPN instance to manage connect and disconnect
 */
class VpnInstance(private val context: Context) {
    /**
     * Non-null only while bound; null means the next call must bind before it can act.
     */
    private var binder: VpnStateService.InnerVpnBinder? = null
    private var pendingServers: List<VpnServer>? = null

    /**
     * Set by checkBind so onServiceConnected knows which request to replay; each flag is cleared
     * once handled.
     */
    private var connectOnBind = false
    private var disconnectOnBind = false

    private val serviceConnection by lazy { VpnServiceConnection() }

    /**
     * 检查绑定 VPN 服务
     * Check and bind VPN service, returns true if the service is already bound
     */
    private suspend fun checkBind( type: Int): Boolean {
        // Type 0 queues a connect and 2 queues a disconnect; any other value only binds. Returns
        // false whenever binding was started, so the caller must leave the work to the callback.
        if (binder == null) {
            when (type) {
                0 -> {
                    connectOnBind = true
                }
                2 -> {
                    disconnectOnBind = true
                }
            }
            // BIND_AUTO_CREATE creates the service if needed; the boolean result of bindService is
            // ignored.
            context.bindService(Intent(context, VpnStateService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
            return false
        }
        return true
    }

    /**
     * 申请 VPN 权限并连接
     * Request VPN permission and connect
     */
    suspend fun autoConnect(servers: List<VpnServer>) {
        // prepare returns null when consent is already granted, so no dialog is shown and
        // authorization counts as true.
        val intent = VpnService.prepare(context)
        val isPreparedAuthorization = if (intent != null) {
            when (context) {
                is FragmentActivity -> {
                    // Suspends until the permission helper reports the user's choice, then resumes
                    // with that boolean.
                    suspendCancellableCoroutine<Boolean> { continuation ->
                        VpnPermissionHelper.requestPermission(intent, context) { allow: Boolean ->
                            continuation.resume(allow)
                        }
                    }
                }

                else -> {
                    // Outside a FragmentActivity the consent screen opens in a new task, but this
                    // call still returns false, so the user must call again after granting.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    false
                }
            }
        } else {
            true
        }
        if (!isPreparedAuthorization) {
            return
        }
        // Only an idle state starts a connect; while connecting, connected or disconnecting the
        // request is dropped.
        if (!ConnectionState.isIdle()) {
            return
        }
        // Stored before binding so onServiceConnected can connect with these servers.
        pendingServers = servers
        if (checkBind( 0)) {
            binder?.connect(servers)
        }
    }

    suspend fun disconnect() {
        // Nothing to stop when already disconnecting or idle, so repeated calls do nothing.
        if (ConnectionState.isDisconnecting()) {
            return
        }
        if (ConnectionState.isIdle()) {
            return
        }
        // 3: disconnecting
        VpnManager.updateStatus(3)
        if (checkBind( 2)) {
            binder?.let { VpnStateService.stopVpn(it.service) }
        }
    }

    inner class VpnServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The cast throws if the service returns a binder of another type.
            this@VpnInstance.binder = binder as VpnStateService.InnerVpnBinder
            // Every bind also starts the service with this action through startForegroundService.
            val intent = Intent(context, VpnStateService::class.java).setAction(
                "ACTION_START_FOREGROUND_SERVICE"
            )
            ContextCompat.startForegroundService(context, intent)
            // Replays the connect deferred by checkBind, using the servers autoConnect stored.
            if (connectOnBind) {
                pendingServers?.let {
                    this@VpnInstance.binder?.connect(it)
                }
                connectOnBind = false
            }
            if (disconnectOnBind) {
                if (this@VpnInstance.binder != null) {
                    VpnStateService.stopVpn(this@VpnInstance.binder!!.service)
                }
                disconnectOnBind = false
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Forces the next call to rebind. Queued servers are dropped rather than reused.
            binder = null
            pendingServers = null
        }
    }
}
