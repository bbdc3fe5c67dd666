/*
 * Taps go to an actor whose channel has no buffer. trySend fails, and the tap is dropped, while
 * the block or the one-second pause runs.
 */
package com.lanletec.free.ganesa.ext

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay

// A tap runs the block, then taps are ignored for a second (as the click handlers pause).
@Suppress("UNCHECKED_CAST")
fun <V : View> V.singleClick(
    scope: CoroutineScope = findViewTreeLifecycleOwner()!!.lifecycleScope,
    block: suspend (V) -> Unit
) {
    // The default scope's !! throws if the view has no tree lifecycle owner yet.
    val clicks = scope.actor<View>(Dispatchers.Main.immediate) {
        for (v in channel) {
            block(v as V)
            delay(1000L)
        }
    }
    setOnClickListener { clicks.trySend(it) }
}
