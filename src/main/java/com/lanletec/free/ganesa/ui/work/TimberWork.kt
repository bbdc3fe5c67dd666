package com.lanletec.free.ganesa.ui.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lanletec.free.ganesa.App
import com.lanletec.free.ganesa.ext.application
import connection.ConnectionState

/**
 * Background worker that disconnects the app's VPN only when ConnectionState.current equals 1; in
 * every other state it does nothing and still succeeds.
 */
class TimberWork(
    context: Context,
    params: WorkerParameters
) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val app = application
        // Fails without retry when the application object is not App, since the VPN is reachable only
        // through App.
        if (app !is App) return Result.failure()
        if (ConnectionState.current == 1) {
            app.vpnInstance.disconnect()
        }
        return Result.success()
    }
}
