/*
 * Serves as an actor body that, for each view received on its channel, sends an email through
 * IntentUtils using the contact_information string, then waits one second before taking the next
 * click.
 */
package com.lanletec.free.ganesa.ui.activity

import android.widget.TextView
import com.lanletec.free.ganesa.R
import helpers.IntentUtils
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ActorScope

@OptIn(ObsoleteCoroutinesApi::class)
class ContactClickHandler(
    private val mainActivity: MainActivity
) : suspend (ActorScope<TextView>) -> Unit {

    override suspend fun invoke(scope: ActorScope<TextView>) {
        for (v in scope.channel) {
            IntentUtils.sendEmail(
                mainActivity,
                mainActivity.getString(R.string.contact_information)
            )

            // Pause before the next click is taken
            delay(1000L)
        }
    }
}
