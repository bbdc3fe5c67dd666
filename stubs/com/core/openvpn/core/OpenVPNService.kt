/*
 * Stand-in for the OpenVPN engine's service (a device: a tun interface and native code, neither
 * here). Started for a profile it reports the connecting states, dials the profile's remote with
 * a TCP connect from this machine whatever the protocol, and reports connected when it answers,
 * the failure states when not. Connected, it reports growing byte counts every 2 s, made up as no
 * tunnel carries traffic. stopVpn reports the stopped state. All reports come on the main thread.
 */
package com.core.openvpn.core

import android.content.Intent
import android.net.VpnService
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.core.openvpn.VpnProfile
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.concurrent.thread
import kotlin.random.Random

class OpenVPNService : VpnService() {
    private val binder = object : IOpenVPNServiceInternal.Stub() {
        // replaceConnection is ignored and the result is always true, while the engine's service
        // passes the flag to its management connection and returns false when there is none.
        override fun stopVpn(replaceConnection: Boolean): Boolean {
            stop()
            return true
        }
    }

    override fun onBind(intent: Intent?): IBinder? =
        if (intent?.action == START_SERVICE) binder else super.onBind(intent)

    companion object {
        const val START_SERVICE = "com.core.openvpn.START_SERVICE"
        private const val CONNECT_TIMEOUT_MS = 3000

        private val handler by lazy { Handler(Looper.getMainLooper()) }

        // each start and stop begins a new run; reports of an older run are dropped
        private var run = 0

        fun start(profile: VpnProfile) {
            val host = profile.remoteHost
            val port = profile.remotePort.toIntOrNull() ?: 0
            handler.post {
                val id = ++run
                VpnStatus.updateStateString("START", ConnectionStatus.LEVEL_START)
                VpnStatus.updateStateString("WAIT", ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET)
                thread {
                    val answered = try {
                        Socket().use { it.connect(InetSocketAddress(host, port), CONNECT_TIMEOUT_MS) }
                        true
                    } catch (e: Exception) {
                        false
                    }
                    handler.post { if (id == run) if (answered) connected(id) else failed("$host:$port did not answer") }
                }
            }
        }

        private fun connected(id: Int) {
            VpnStatus.updateStateString("AUTH", ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED)
            VpnStatus.updateStateString("CONNECTED", ConnectionStatus.LEVEL_CONNECTED)
            VpnStatus.updateByteCount(0, 0)
            count(id, 0, 0)
        }

        private fun count(id: Int, bytesIn: Long, bytesOut: Long) {
            handler.postDelayed({
                if (id == run) {
                    val totalIn = bytesIn + Random.nextLong(1, 200_000)
                    val totalOut = bytesOut + Random.nextLong(1, 50_000)
                    VpnStatus.updateByteCount(totalIn, totalOut)
                    count(id, totalIn, totalOut)
                }
            }, 2000)
        }

        private fun failed(reason: String) {
            VpnStatus.logMessage(reason)
            VpnStatus.updateStateString("EXITING", ConnectionStatus.UNKNOWN_LEVEL)
            stopped()
        }

        private fun stopped() {
            run++
            VpnStatus.updateStateString("NOPROCESS", ConnectionStatus.LEVEL_NOTCONNECTED)
        }

        fun stop() {
            handler.post { stopped() }
        }
    }
}
