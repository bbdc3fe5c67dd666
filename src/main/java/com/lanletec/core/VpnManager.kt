/*
 * Singleton holding shared VPN helpers, each created lazily on first access, plus the callback
 * list and the current page class. State is read from ConnectionState, while status updates and
 * records are forwarded to the VpnStateManager.
 */
package com.lanletec.core

import android.app.Activity
import api.VpnRecordItem
import helper.FilterHelper
import helper.NotifyHelper
import helper.VpnStateManager
import model.VpnRecord
import state.ConnectionState
import kotlin.reflect.KClass

/**
 * VPN 管理类
 * VPN management
 */
object VpnManager {
    val vpnNotifyHelper: NotifyHelper by lazy { NotifyHelper() }

    val vpnStateManager: VpnStateManager by lazy { VpnStateManager() }

    /**
     * Returns the same lazily created instance as vpnStateManager.
     */
    val stateManager: VpnStateManager
        get() = vpnStateManager

    /**
     * 0 idle, 1 connected, 2 connecting, 3 disconnecting, 4 failed
     */
    val state: Int
        get() = ConnectionState.current

    val vpnFilterHelper: FilterHelper by lazy { FilterHelper() }

    /**
     * 回调列表
     * Callback list
     */
    var listeners = mutableListOf<VpnRecord>()

    /**
     * 回调监听
     * Callback record
     */
    fun addRecord(record: VpnRecordItem) {
        vpnStateManager.addRecord(record)
    }

    /**
     * Codes follow the state table above; for example VpnInstance.disconnect passes 3.
     */
    fun updateStatus(status: Int) {
        vpnStateManager.updateStatus(status)
    }

    /**
     * 当前显示的页面
     * Current display page
     */
    var currentActivity: KClass<out Activity>? = null
}
