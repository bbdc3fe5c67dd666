/*
 * Turns the asynchronous bind callback into a blocking getBinder: onServiceConnected stores the
 * binder and opens a one-shot latch that getBinder waits on.
 */
package service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * A connection whose binder is waited for off the main thread. getBinder throws when the service
 * does not connect within ten seconds.
 */
class AdIdServiceConnection : ServiceConnection {
    private val connected = CountDownLatch(1)
    private var binder: IBinder? = null

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // Stored before countDown, so a caller released by the latch sees it.
        binder = service
        connected.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    fun getBinder(): IBinder {
        // Bind callbacks arrive on the main thread, so waiting there would always time out; once
        // the latch opens, later calls return at once.
        if (!connected.await(10, TimeUnit.SECONDS)) throw TimeoutException("advertising id service")
        return binder ?: throw IllegalStateException("advertising id service gave no binder")
    }
}
