/*
 * Suspends until VPN permission is known, asking through VpnPermissionHelper only when
 * VpnService.prepare returns an intent, then connects through the view model. A one-shot mmkv flag
 * then decides what follows: if set, it is cleared and nothing opens; otherwise CONNECTING_ST is
 * stored and USER_SOURCE chooses between an ad check and opening ConnectingActivity.
 */
package com.lanletec.free.ganesa.ui.activity

import android.content.Intent
import android.net.VpnService
import com.lanletec.free.ganesa.ext.mmkv
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import vpn.VpnPermissionHelper

suspend fun MainActivity.executeConnect() {
    val permissionRequirement = VpnService.prepare(this)
    val permissionGranted = suspendCancellableCoroutine { continuation: CancellableContinuation<Boolean> ->
        if (permissionRequirement != null) {
            VpnPermissionHelper.requestPermission(permissionRequirement, this, object : VpnPermissionHelper.VpnPermissionCallback {
                override fun onResult(permitted: Boolean) {
                    continuation.resume(permitted)
                }
            })
        } else continuation.resume(true)
    }
    // A refusal returns before the view model is asked to connect.
    if (!permissionGranted) return
    viewModel.connect()
    with(this) {
        if (mmkv.getBoolean("ENTER_SERER_PAGE",false)) {
            mmkv.putBoolean("ENTER_SERER_PAGE",false)
            Logger.log("log2:End Server page")
        } else {
            mmkv.putBoolean("CONNECTING_ST",true)
            val flag = mmkv.getBoolean("USER_SOURCE",false)
            if(flag){
                // GlobalScope keeps the ad check running even if the caller's scope is cancelled.
                GlobalScope.launch {
                    connectAdHolder.value.toNextPageCheckInterAd()
                }
            } else {
                startActivity(Intent(this@executeConnect, ConnectingActivity::class.java))
            }
        }
    }


}
