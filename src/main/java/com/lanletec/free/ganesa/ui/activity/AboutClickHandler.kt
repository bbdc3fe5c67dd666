/*
 * Serves as an actor body that opens AboutActivity for each view received on its channel, then
 * waits one second before taking the next one, so repeated clicks start it at most once per
 * second.
 */
package com.lanletec.free.ganesa.ui.activity

import android.content.Intent
import android.widget.TextView
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ActorScope

@OptIn(ObsoleteCoroutinesApi::class)
class AboutClickHandler(
    private val mainActivity: MainActivity
) : suspend (ActorScope<TextView>) -> Unit {

    override suspend fun invoke(scope: ActorScope<TextView>) {
        for (v in scope.channel) {
            mainActivity.startActivity(Intent(mainActivity, AboutActivity::class.java))

            // Pause before the next click is taken
            delay(1000L)
        }
    }
}
