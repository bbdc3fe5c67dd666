package com.lanletec.free.ganesa.ext

import android.app.Application
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import lifecycle.AppLifecycle

/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var app: Application

lateinit var kv: MMKV

val appLifecycle: AppLifecycle by lazy { AppLifecycle() }

/**
 * Uses a plain Job, so one failing child cancels the whole scope and its siblings.
 */
val globalScope: CoroutineScope by lazy { CoroutineScope(Job() + Dispatchers.IO) }

// `application` and `mmkv` are the names most callers use for the two values above
var application: Application
    get() = app
    set(value) {
        app = value
    }

var mmkv: MMKV
    get() = kv
    set(value) {
        kv = value
    }
