/*
 * A contract only: NotifyHelper keeps one implementation in its notification field, and both
 * builders take the VPN state as a plain Int code.
 */
package com.lanletec.core.notify

import android.app.Notification
import android.content.Context

/**
 * Builds the VPN's notification for a state, with or without the traffic line.
 */
interface NotificationProvider {
    fun createNotification(context: Context, status: Int): Notification

    fun createNotificationWithTraffic(context: Context, status: Int, bytesIn: Long, bytesOut: Long,
                                      diffIn: Long, diffOut: Long): Notification
}
