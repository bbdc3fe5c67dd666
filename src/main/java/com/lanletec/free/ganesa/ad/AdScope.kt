package com.lanletec.free.ganesa.ad

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The ad layer's scope: a failing load does not cancel the others.
 */
val adScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
