package com.lanletec.free.ganesa.ui.activity

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest

/**
 * Collects the view model's state flow. Each new value cancels the previous
 * [observeState] call and starts it again with the latest value.
 */
internal suspend fun MainActivity.collectState() {
    // mapLatest alone would keep a default buffer; capacity 0 makes it a rendezvous. collect() has
    // no action of its own and only drives the flow.
    viewModel.stateFlow
        .mapLatest { observeState(it, this) }
        .buffer(capacity = 0, onBufferOverflow = BufferOverflow.SUSPEND)
        .collect()
}
