package com.lanletec.free.ganesa.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private fun showState(itemCount: Int, mainActivity: MainActivity) {}

// Applies each emitted state on the main thread.
suspend fun observeState(itemCount: Int, mainActivity: MainActivity) {
    // Main.immediate runs inline without re-dispatching when already on the main thread.
    withContext(Dispatchers.Main.immediate) {
        showState(itemCount, mainActivity)
    }
}
