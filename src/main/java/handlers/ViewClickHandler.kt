package handlers

import android.view.View
import kotlinx.coroutines.channels.SendChannel

/**
 * The channel of an actor that handles a view's taps one at a time (the actor takes any view
 * type, so its channel is seen here as one that takes nothing).
 */
typealias ViewClickHandler = SendChannel<Nothing>

// A tap is handed to the actor; a tap that comes while the actor is still busy is dropped.
@Suppress("UNCHECKED_CAST")
fun ViewClickHandler.handleClick(view: View) {
    (this as SendChannel<View>).trySend(view)
}
