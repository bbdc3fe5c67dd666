/*
 * Serves as an actor body that opens the drawer of the binding's root from the start edge for each
 * image view it receives, handling at most one click per second.
 */
package com.lanletec.free.ganesa.ui.activity

import android.view.Gravity
import android.widget.ImageView
import app.binding.MainBinding
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ActorScope

@OptIn(ObsoleteCoroutinesApi::class)
class DrawerClickHandler(
    private val binding: MainBinding

) : suspend (ActorScope<ImageView>) -> Unit {

    override suspend fun invoke(scope: ActorScope<ImageView>) {
        for (v in scope.channel) {
            binding.root.openDrawer(Gravity.START)
            // Pause before the next click is taken
            delay(1000L)
        }
    }
}
