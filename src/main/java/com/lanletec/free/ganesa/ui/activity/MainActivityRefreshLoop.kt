package com.lanletec.free.ganesa.ui.activity

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanletec.core.VpnManager
import com.lanletec.free.ganesa.ext.mmkv
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay
import logging.Logger

/**
 * Handles every click on the server entry: shows the interstitial ad or opens
 * [ServerActivity], then pauses for a second.
 */
internal suspend fun MainActivity.adLoop(adOrServer: ActorScope<ConstraintLayout>) {

    for (layout in adOrServer.channel) {
        // Cleared before opening the server list; ConnectEvent and DisconnectEvent set it back to true.
        connectReset = false

        // In states 2 and 3, no ad or screen is shown until the VPN is disconnected.
        if (VpnManager.state == 2 || VpnManager.state == 3) {
            isConnecting = true
            viewModel.disconnect()
        }

        // With USER_SOURCE set, the ad is shown no matter how recent the last action was.
        if (mmkv.getBoolean("USER_SOURCE", false)) {
            slistAdHolder.value.showAd()
        }else{

            val currentTime = System.currentTimeMillis()

            // Within five seconds of the last action the server list opens without an ad
            if (currentTime - lastActionTime > 5000) {
                Logger.log("log2:May show ad")
                slistAdHolder.value.showAd()
            }else{
                startActivity(Intent(this, ServerActivity::class.java))
            }
        }

        delay(1000)

    }
}
