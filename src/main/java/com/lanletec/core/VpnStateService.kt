/*
 * Runs the VPN connect loop inside a foreground service. InnerVpnBinder.connect starts a job that
 * tries every item of every server, waiting on a conflated channel that notifyState fills with 1
 * and itemFailed with 4. onCreate registers the service as the state manager's controller and
 * onDestroy clears it, so the controller is non-null only while the service lives. stopVpn cancels
 * the job and disconnects each backend once.
 */
package com.lanletec.core

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import model.VpnServer
import scope.AppScope
import state.ConnectionState

/**
 * VPN 状态服务：依次尝试连接项，并保持前台通知
 * VPN state service: tries the connect items in turn and keeps the foreground notification
 */
class VpnStateService : Service() {
    val notificationManager by lazy { getSystemService(NOTIFICATION_SERVICE) as NotificationManager }

    private var servers: List<VpnServer> = emptyList()
    private var job: Job? = null

    // the outcome of the item being tried: 1 connected, 4 failed
    private val results = Channel<Int>(Channel.CONFLATED)

    override fun onCreate() {
        super.onCreate()
        VpnManager.stateManager.controller = this
    }

    /**
     * The backends let go of the engine only here: a state they report before (the 0 after a
     * disconnect) still arrives.
     */
    override fun onDestroy() {
        job?.cancel()
        servers.forEach { AppScope.launch(Dispatchers.Main.immediate) { it.backend.release() } }
        VpnManager.stateManager.controller = null
        super.onDestroy()
    }

    /**
     * Every bind gets a new InnerVpnBinder holding a direct reference to this service, so it only
     * works in the same process.
     */
    override fun onBind(intent: Intent?): IBinder = InnerVpnBinder()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "ACTION_START_FOREGROUND_SERVICE") {
            // Only this action puts the service in the foreground, showing the current state.
            // START_NOT_STICKY keeps the system from restarting the service after a kill.
            startForeground(NOTIFICATION_ID, notification(ConnectionState.current))
        }
        return START_NOT_STICKY
    }

    private fun notification(status: Int) =
        VpnManager.vpnNotifyHelper.notification.createNotification(this, status)

    /**
     * Tries each item of each server until one connects; when none does, the state is 4.
     */
    private fun connect(list: List<VpnServer>) {
        // The foreground notification goes up with state 2 before the job starts.
        startForeground(NOTIFICATION_ID, notification(2))
        // A newer list cancels the previous loop, so only one loop ever waits on results.
        job?.cancel()
        servers = list
        job = AppScope.launch {
            for (server in list) {
                for (item in server.items) {
                    // Drops a stale outcome. The channel keeps its last value, so a 1 or 4 left
                    // from an earlier item would otherwise end this wait at once.
                    results.tryReceive()
                    server.backend.connect(this@VpnStateService, item)
                    // Seconds become Long milliseconds, so large values do not overflow Int:
                    // timeoutSec 15 waits 15000 ms. A timeout yields null, which, like 4, moves on
                    // to the next item.
                    val result = withTimeoutOrNull(item.timeoutSec * 1000L) { results.receive() }
                    if (result == 1) return@launch
                }
            }
            // Reached only when no item gave 1; state 4 is then set and shown on the main thread.
            withContext(Dispatchers.Main) {
                VpnManager.updateStatus(4)
                notifyState(4)
            }
        }
    }

    fun isJobActive() = job?.isActive == true

    /**
     * The backend's item failed: the job goes on with the next one.
     */
    suspend fun itemFailed() {
        // send never suspends on a conflated channel, and a 4 replaces any unread value.
        results.send(4)
    }

    /**
     * Called by the backend for every state it publishes.
     */
    fun notifyState(status: Int) {
        notificationManager.notify(NOTIFICATION_ID, notification(status))
        // Only 1 wakes the connect loop; every other state just updates the notification.
        if (status == 1) results.trySend(1)
    }

    private fun stop() {
        job?.cancel()
        // distinct makes a backend shared by several servers disconnect only once.
        servers.map { it.backend }.distinct().forEach { AppScope.launch { it.disconnect() } }
    }

    inner class InnerVpnBinder : Binder() {
        val service: VpnStateService
            get() = this@VpnStateService

        fun connect(list: List<VpnServer>) = this@VpnStateService.connect(list)
    }

    companion object {
        /**
         * Shared by startForeground and notify, so each new state replaces the foreground
         * notification.
         */
        const val NOTIFICATION_ID = 8686

        /**
         * Public entry to stop, which is private to the service.
         */
        fun stopVpn(service: VpnStateService) = service.stop()
    }
}
