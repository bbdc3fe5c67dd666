package com.lanletec.free.ganesa.ui.activity

import logging.Logger

suspend fun MainActivity.askToDisconnect() {
    Logger.log("askToDisconnect")
    // Only logs, then suspends until the view model has disconnected.
    viewModel.disconnect()
}
