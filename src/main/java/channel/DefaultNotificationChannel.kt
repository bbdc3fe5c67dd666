/*
 * Builds the low-importance notification channel the VPN notification is posted on.
 */
package channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.lanletec.free.ganesa.R

/**
 * The channel of the VPN's state and traffic notification.
 */
class DefaultNotificationChannel {
    /**
     * The context is not read, so the id is always vpn_state.
     */
    fun channelId(context: Context) = "vpn_state"

    /**
     * Building the channel does not register it; it takes effect once passed to
     * NotificationManager.createNotificationChannel.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(context: Context) = NotificationChannel(
        channelId(context), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW
    )
}
