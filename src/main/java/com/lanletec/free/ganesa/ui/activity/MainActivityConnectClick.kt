/*
 * Reads connect-button clicks from an actor's channel one at a time and turns each into a UI
 * reaction based on the current VPN state. The next click is only read once the current branch and
 * the trailing delay have finished. The connect path is gated in order: first a stored country
 * flag, then the active network, then VpsManager.dataReady. Only when all three pass is
 * executeConnect launched.
 */
package com.lanletec.free.ganesa.ui.activity

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import analytics.EventLogger
import app.binding.ContentMainBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.snackbar.Snackbar
import com.lanletec.core.VpnManager
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.ext.mmkv
import com.lanletec.free.ganesa.manager.VpsManager
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.CountryDialogClickListener
import app.ui.listeners.DisconnectClickListener
import logging.Logger

/**
 * Handles every click on the connect button received through [connectBtn]'s channel.
 *
 * Dispatches on [VpnManager.state]: state 2 shows a "connecting" toast, state 3
 * does nothing, states 0 and 4 check the country, the network and the server data
 * before connecting, any other state opens the disconnect dialog.
 * Each click is followed by a one-second pause.
 */
internal suspend fun MainActivity.connectClick(
    connectBtn: ActorScope<LottieAnimationView>,
    contentMainBinding: ContentMainBinding,
) {
    // The loop ends only when the channel is closed or the calling coroutine is cancelled.
    for (con in connectBtn.channel) {
        Logger.log("log2:set startObst,${viewModel.hashCode()}")
        // Cleared on every click; adLoop sets isConnecting to true just before it disconnects from
        // states 2 and 3.
        isConnecting = false
        // Both hint views are hidden on any click, before the VPN state is checked.
        contentMainBinding.guideView.visibility = View.GONE
        contentMainBinding.tipView.visibility = View.GONE
        when (VpnManager.state) {
            3 -> {
                // nothing to do in this state
            }

            2 -> {
                Toast.makeText(this, getString(R.string.toast_connecting), Toast.LENGTH_SHORT).show()
            }

            0, 4 -> {
                EventLogger.shared.putParam("clConn", 1)

                // A true NO_ALLOW_COUNTRY flag takes precedence over the network and data checks,
                // so the country dialog is shown instead of connecting.
                if (mmkv.getBoolean("NO_ALLOW_COUNTRY", false)) {
                    if (secondCommonDialog.isShowing()) {
                        secondCommonDialog.dismiss()
                    }

                    secondCommonDialog.show()
                    // Set after show(), replacing any left-button listener attached by an earlier
                    // click.
                    secondCommonDialog.binding.leftBtn.setOnClickListener(
                        CountryDialogClickListener(
                            secondCommonDialog
                        )
                    )
                } else {
                    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // A null activeNetworkInfo, which means no default network, falls back to
                    // false through the elvis operator and is treated as unavailable.
                    if (!(cm.activeNetworkInfo?.isAvailable ?: false)) {
                        Snackbar.make(
                            binding.rightContent.appBarContent.mainContent.monitorLl,
                            getString(R.string.network_poor_toast),
                            Snackbar.LENGTH_SHORT
                        ).apply {
                            setAction("Toast Poor Network", null)
                            show()
                        }
                    } else if (VpsManager.dataReady.value == false) {
                        Snackbar.make(
                            binding.rightContent.appBarContent.mainContent.monitorLl,
                            getString(R.string.data_is_loading),
                            Snackbar.LENGTH_SHORT
                        ).apply {
                            setAction("Toast Data Loading", null)
                            show()
                        }
                    } else {
                        // Launched as a separate coroutine so the connection runs in
                        // lifecycleScope while this loop continues to its delay.
                        lifecycleScope.launch {
                            executeConnect()
                        }
                    }
                }
            }

            else -> {
                if (attentionDialog.isShowing()) {
                    attentionDialog.dismiss()
                }

                attentionDialog.show()
                // The OK listener is replaced on each click and gets both the dialog and this
                // activity.
                attentionDialog.binding.ok.setOnClickListener(
                    DisconnectClickListener(attentionDialog, this)
                )
            }

        }

        // Throttles the button: no further click is taken from the channel during this second.
        delay(1000)
    }
}
