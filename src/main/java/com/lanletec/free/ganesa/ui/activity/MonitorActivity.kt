/*
 * check runs three groups in order in one lifecycleScope coroutine, so leaving the screen cancels
 * the groups not yet run. The groups are connectivity and latency, then DNS plus the VPN's state
 * and transport, then the two sites. Network calls go to Dispatchers.IO through withContext, and
 * each group's views are set back on the main thread. Each group ends in showResult, which swaps
 * the group's spinner for a pass or fail icon.
 */
package com.lanletec.free.ganesa.ui.activity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.binding.ContentMonitorBinding
import app.binding.MonitorBinding
import base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.lanletec.core.VpnManager
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.ad.holder.NavFillingHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.BackClickListener
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL

/**
 * Network monitor: checks this device's network, the VPN and two common websites, and shows each
 * value with a result for its group.
 */
class MonitorActivity : BaseActivity<MonitorBinding>() {

    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(binding.toolbar).init()
    }

    override fun initView(binding: MonitorBinding) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        binding.content.ok.setOnClickListener { finish() }
        NavFillingHolder(lifecycle, lifecycleScope, "AD_REPORT", binding.content.adContainer)
        lifecycleScope.launch { check(binding.content) }
    }

    private suspend fun check(content: ContentMonitorBinding) = with(content) {
        val cm = getSystemService(ConnectivityManager::class.java)
        // No active network gives null, which counts as offline.
        val online = cm.activeNetworkInfo?.isConnected == true
        // four connects to Google give the latency and the share of them lost
        val times = withContext(Dispatchers.IO) { List(4) { connectTime(GOOGLE) } }.filterNotNull()
        connectivityValue.setText(if (online) R.string.monitor_ok else R.string.monitor_failed)
        // The mean of the successful connects only, truncated: 120, 80 and 101 ms give 100.
        latencyValue.text = if (times.isEmpty()) getString(R.string.monitor_failed)
        else getString(R.string.ping_ms, times.average().toInt())
        // Each failed connect counts as 25 percent: three successes give (4 - 3) * 25 = 25.
        packetValue.text = getString(R.string.packet_loss, (4 - times.size) * 25)
        // Passes only when the device reports a connection and at least one connect succeeded.
        showResult(loading1, result1, online && times.isNotEmpty())

        val dns = withContext(Dispatchers.IO) {
            // Any failure, offline included, leaves dns null, which shows as failed.
            runCatching { InetAddress.getByName(URL(GOOGLE).host).hostAddress }.getOrNull()
        }
        val state = VpnManager.state
        // The state indexes STATUS directly, so it must be 0 to 4; any other value throws.
        statusValue.setText(STATUS[state])
        dnsValue.text = dns ?: getString(R.string.monitor_failed)
        // traffic bypasses the VPN when the default network is not a VPN one
        val viaVpn = cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        bypassingValue.setText(if (viaVpn) R.string.monitor_no else R.string.monitor_yes)
        // Passes only in state 1, the connected entry of STATUS, and with a resolved address.
        showResult(loading2, result2, state == 1 && dns != null)

        // One attempt only. A resource that is not a full URL makes URL() throw, which connectTime
        // turns into null.
        val facebook = withContext(Dispatchers.IO) { connectTime(getString(R.string.facebook_host)) }
        // Reuses the first group's connects instead of testing Google again.
        googleValue.setText(if (times.isNotEmpty()) R.string.monitor_ok else R.string.monitor_failed)
        facebookValue.setText(if (facebook != null) R.string.monitor_ok else R.string.monitor_failed)
        showResult(loading3, result3, times.isNotEmpty() || facebook != null)
    }

    private fun showResult(loading: View, result: ImageView, ok: Boolean) {
        loading.visibility = View.GONE
        result.visibility = View.VISIBLE
        result.setImageResource(if (ok) android.R.drawable.presence_online else android.R.drawable.presence_busy)
    }

    // Milliseconds a connection to the url takes, null when it cannot be made.
    private fun connectTime(url: String): Long? = runCatching {
        val start = System.currentTimeMillis()
        (URL(url).openConnection() as HttpURLConnection).run {
            // Bounds only the connect: a host that does not answer fails after about 3 seconds and
            // gives null.
            connectTimeout = 3000
            connect()
            disconnect()
        }
        System.currentTimeMillis() - start
    }.getOrNull()

    companion object {
        private const val GOOGLE = "https://www.google.com"

        // the VPN state's text, by state
        private val STATUS = intArrayOf(
            R.string.status_not_connected, R.string.status_connected, R.string.status_connecting,
            R.string.status_disconnecting, R.string.status_connect_fail
        )
    }
}
