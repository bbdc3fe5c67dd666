/*
 * Builds the VPN notification from a status code and traffic counters. createNotification is the
 * zero-traffic form of createNotificationWithTraffic. That method checks that the companion icon
 * ids were set and picks the title, text and small icon by status. It also shrinks the large icon
 * on older Android and takes the channel and content intent from VpnManager.vpnNotifyHelper.
 * getStatusResId maps status codes to string resources for the title and text.
 */
package com.lanletec.core.notify

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import com.lanletec.core.VpnManager
import com.lanletec.free.ganesa.R
import app.format.ByteFormatter

class SuperNotification : NotificationProvider {

    companion object {
        /**
         * These icon ids are shared by every instance, and all three must be non-zero before any
         * notification is built, or createNotificationWithTraffic throws.
         */
        var smallIconResId: Int = 0
        var connectedIconResId: Int = 0
        var largeIconResId: Int = 0
    }

    override fun createNotification(context: Context,
                                    status: Int): Notification {
        return createNotificationWithTraffic(
            context, status, 0, 0, 0, 0)
    }

    override fun createNotificationWithTraffic(context: Context, status: Int, bytesIn: Long,
                                               bytesOut: Long, diffIn: Long, diffOut: Long, ): Notification {
        if (largeIconResId == 0) {
            throw NotificationResourceException("Notification bar large icon resource is not " + "provided!!!")
        }
        if (connectedIconResId == 0 || smallIconResId == 0) {
            throw NotificationResourceException("Notification bar small icon resource is not " + "provided!!!")
        }
        val channelId = VpnManager.vpnNotifyHelper.vNotificationChannel.channelId(context)

        val builder = NotificationCompat.Builder(context, channelId)

        // decodeResource can return null, in which case scaling is skipped and null is passed to
        // setLargeIcon.
        var largeIcon = BitmapFactory.decodeResource(context.resources, largeIconResId)
        // status 1 is the connected state
        val title :CharSequence = if (status == 1) context.getString(getStatusResId(
            status)) else context.applicationInfo.loadLabel(context.packageManager)
        // When connected, the text shows both totals and half of each diff, so a diffIn of 4096
        // formats 2048 bytes in the rate field.
        val text: String = if (status == 1) context.getString(R.string.statusline_bytecount,
            ByteFormatter.formatBytes(bytesIn, false, context),
            ByteFormatter.formatBytes(diffIn / 2, true, context),
            ByteFormatter.formatBytes(bytesOut, false, context),
            ByteFormatter.formatBytes(diffOut / 2, true, context)) else
            context.getString(getStatusResId(status))

        if (status == 1) builder.setSmallIcon(connectedIconResId) else
            builder.setSmallIcon(smallIconResId)
        if (largeIcon != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) { // Android versions before 8.1 don't scale down the notification icon, so we have to provide a corrctly sized icon
            val res = context.resources
            val maxLargeIconWidth =
                res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width)
            val maxLargeIconHeight =
                res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height)
            if (largeIcon.width > maxLargeIconWidth || largeIcon.height > maxLargeIconHeight) {
                // Scaling keeps the aspect ratio: a 256x128 icon with 64x64 limits gives min(0.25,
                // 0.5) = 0.25, so 64x32, and max(1, …) keeps a zero size from dividing by zero.
                val scaleFactor = Math.min(
                    maxLargeIconWidth.toDouble() / Math.max(1, largeIcon.width),
                    maxLargeIconHeight.toDouble() / Math.max(1, largeIcon.height))
                largeIcon = Bitmap.createScaledBitmap(largeIcon,
                    Math.ceil(largeIcon.width * scaleFactor).toInt(),
                    Math.ceil(largeIcon.height * scaleFactor).toInt(), true)
            }
        }
        builder.setLargeIcon(largeIcon)
        builder.setContentTitle(title)
        builder.setContentText(text)

        val contentIntent = VpnManager.vpnNotifyHelper.createContentIntent(context)
        // A null content intent leaves the notification with no tap action.
        if (contentIntent != null) builder.setContentIntent(contentIntent)
        return builder.build()
    }

    @StringRes
    fun getStatusResId(status: Int): Int {
        var id: Int
        when (status) {
            0 -> id = R.string.status_not_connected
            2 -> id = R.string.status_connecting
            1 -> id = R.string.status_connected
            3 -> id = R.string.status_disconnecting
            4 -> id = R.string.status_connect_fail
            else -> {
                // An unknown code is returned unchanged and then passed to getString as if it were
                // a string resource id.
                id = status
            }
        }
        return id
    }

    /**
     * Thrown by createNotificationWithTraffic while any icon id is still zero.
     */
    class NotificationResourceException(reason: String?) : RuntimeException(reason)
}
