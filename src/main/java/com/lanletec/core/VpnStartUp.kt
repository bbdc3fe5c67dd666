/*
 * Androidx Startup initializer that registers every VpnProvider found by ServiceLoader, fills in
 * default notification parts, and creates the notification channel on Android O and later. Each
 * provider is stored in VpnProviderManager under its name and initialized with the application
 * context. It declares no dependencies, so it needs no other initializer to run first.
 */
package com.lanletec.core

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.startup.Initializer
import api.VpnProvider
import channel.DefaultNotificationChannel
import com.lanletec.core.notify.SuperNotification
import provider.VpnProviderManager
import java.util.ServiceLoader

/**
 * VPN 启动类
 * VPN startup
 */
class VpnStartUp : Initializer<Unit> {


    override fun create(context: Context) {
        // The application context is used throughout so providers and the channel do not hold the
        // startup context.
        val applicationContext = context.applicationContext

        val vpnList = ServiceLoader.load(VpnProvider::class.java).iterator()
        if (vpnList.hasNext()) {
            while (vpnList.hasNext()) {
                val vpn = vpnList.next()
                "init all VpnProvider, name is ${vpn.name()}".logd()
                VpnProviderManager.providers.put(vpn.name(), vpn)
                vpn.init(applicationContext)
            }
        }

        val notifyHelper = VpnManager.vpnNotifyHelper
        // Defaults are assigned only when nothing was set, so values supplied earlier are kept.
        if (notifyHelper.vNotificationChannel == null) {
            notifyHelper.vNotificationChannel = DefaultNotificationChannel()
        }
        if (notifyHelper.notification == null) {
            notifyHelper.notification = SuperNotification()
        }

        // Notification channels exist only from API 26; older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val vNotificationChannel = VpnManager.vpnNotifyHelper.vNotificationChannel
                ?: throw UninitializedPropertyAccessException("lateinit property vNotificationChannel has not been initialized")
            val notificationChannel = vNotificationChannel.createChannel(applicationContext)
            val notificationManager = NotificationManagerCompat.from(applicationContext)
            notificationManager.createNotificationChannel(
                notificationChannel
            )
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
