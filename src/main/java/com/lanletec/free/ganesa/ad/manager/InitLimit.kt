/*
 * Adds a suspending BaseAdManager extension whose block runs on the IO dispatcher with an empty
 * body.
 */
package com.lanletec.free.ganesa.ad.manager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseAdManager.initLimit() = withContext(Dispatchers.IO){
}
