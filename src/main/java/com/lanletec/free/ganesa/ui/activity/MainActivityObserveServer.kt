package com.lanletec.free.ganesa.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Observes the server info on the immediate main dispatcher. */
internal suspend fun MainActivity.observeServer() {
    // immediate skips the redispatch when already on the main thread, so observeServerInfo starts
    // in the same frame.
    withContext(Dispatchers.Main.immediate) {
        observeServerInfo()
    }
}
