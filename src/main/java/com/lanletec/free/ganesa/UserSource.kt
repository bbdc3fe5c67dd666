/*
 * init returns at once. The connection opens in the background, and
 * UserSourceInstallReferrerListener, which is given both the client and the callback, handles the
 * outcome.
 */
package com.lanletec.free.ganesa

import android.app.Activity
import callback.CallbackWrapper
import com.android.installreferrer.api.InstallReferrerClient

// Reads where the install came from, once, through the install-referrer service.
object UserSource {
    fun init(context: Activity, callback: CallbackWrapper) {
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(UserSourceInstallReferrerListener(client, callback))
    }
}
