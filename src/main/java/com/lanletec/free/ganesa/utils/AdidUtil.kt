/*
 * Reads the advertising id on an IO dispatcher by binding to the Google Play services identifier
 * service and making a raw binder transaction, then stores the id with mmkv.encode under AD_ID and
 * returns it.
 */
package com.lanletec.free.ganesa.utils

import android.content.Context.BIND_AUTO_CREATE
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import com.lanletec.free.ganesa.ext.application
import com.lanletec.free.ganesa.ext.mmkv
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import service.AdIdServiceConnection

object AdidUtil {
    suspend fun getGoogleAdId(): String? = withContext(Dispatchers.IO) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return@withContext "Cannot call in the main thread, You must call in the other thread"
        }
        // This default is returned and stored unchanged when binding is refused or the transaction
        // throws.
        var id: String? = "-"
        val serviceConnection = AdIdServiceConnection()
        val intent = Intent("com.google.android.gms.ads.identifier.service.START")
        intent.setPackage("com.google.android.gms")

        if (application.bindService(intent, serviceConnection, BIND_AUTO_CREATE)) {
            try {
                val binder = serviceConnection.getBinder()
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    // The interface token and the transaction code must match what the remote
                    // service expects, and readException rethrows a remote failure so that the
                    // inner catch keeps the default.
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    binder.transact(1, data, reply, 0);
                    reply.readException();
                    id = reply.readString()
                } catch (err: Exception) {
                    // Keep the default id when the service call fails
                } finally {
                    // Both pooled parcels are recycled whether or not the call succeeded.
                    reply.recycle();
                    data.recycle();
                }
            } catch (err: Exception) {
                err.printStackTrace()
            } finally {
                // Unbinding happens only after a successful bind and also runs if getBinder
                // throws.
                application.unbindService(serviceConnection)
            }
        }

        mmkv.encode("AD_ID", id)
        id
    }
}
