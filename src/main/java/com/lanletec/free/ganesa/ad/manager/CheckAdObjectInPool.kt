/*
 * Peeks at the newest pooled ad for a place without removing it and returns it only if isValid()
 * holds. The filtered copy is made under the shared mutex, but the emptiness check and the later
 * read of that copy run outside the lock.
 */
package com.lanletec.free.ganesa.ad.manager

import ads.AdBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun BaseAdManager.checkAdObjectInPool(location: String): AdBean? = withContext(Dispatchers.IO) {
    var adBean: AdBean? = null
    val pool = poolForPlace(location)
    if (pool.isEmpty()) return@withContext adBean
    val filterPool = BaseAdManager.mutex.withLock { pool.filter { it.containsKey(location) }.toMutableList() }
    //打印当前过滤列表大小
    Logger.debug("log2: ---> filter size is ${filterPool.size}")
    adBean = if (filterPool.isNotEmpty()) {
        // This is the same map that getAdFromPoolByPlace would take; a missing value or a failed
        // validity check gives null.
        filterPool[filterPool.lastIndex][location]?.let {
            //验证广告有效性
            if (!it.isValid()) return@withContext null else it
        }
    } else {
        return@withContext null
    }
    adBean
}
