/*
 * Serves as an actor body that routes each click on the monitor entry: when the stored USER_SOURCE
 * flag is set it calls toNextPageCheckInterAd on the activity's moAdHolder, otherwise it starts
 * MonitorActivity directly.
 */
package com.lanletec.free.ganesa.ui.activity

import android.content.Intent
import android.widget.LinearLayout
import com.lanletec.free.ganesa.ext.mmkv
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ActorScope

@OptIn(ObsoleteCoroutinesApi::class)
class MonitorClickHandler(
    private val mainActivity: MainActivity
) : suspend (ActorScope<LinearLayout>) -> Unit {

    override suspend fun invoke(scope: ActorScope<LinearLayout>) {
        for (v in scope.channel) {
            // The flag is read anew on every click and is false when the key is unset.
            if (mmkv.decodeBool("USER_SOURCE", false)) {
                mainActivity.moAdHolder.value.toNextPageCheckInterAd()
            } else {
                mainActivity.startActivity(Intent(mainActivity, MonitorActivity::class.java))
            }

            // Pause before the next click is taken
            delay(1000L)
        }
    }
}
