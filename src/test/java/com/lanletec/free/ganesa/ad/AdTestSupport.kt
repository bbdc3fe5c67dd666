/*
 * Helpers for ad tests run under a bare Application: setUpApp does App's share of setup, and
 * waitUntil and settle drive the main looper.
 */
package com.lanletec.free.ganesa.ad

import android.app.Application
import android.os.Looper
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import com.lanletec.free.ganesa.ext.application
import com.lanletec.free.ganesa.ext.mmkv
import com.tencent.mmkv.MMKV
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** What App.onCreate sets up for the ad layer: the application and the key-value store. */
fun setUpApp(): Application {
    val ctx = RuntimeEnvironment.getApplication()
    MMKV.initialize(ctx)
    mmkv = MMKV.defaultMMKV()
    application = ctx
    // DeviceInfo reads the device id, which a fresh Robolectric device lacks
    Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
    return ctx
}

/** Runs the main looper (where the ad SDK answers) until the condition holds. */
fun waitUntil(what: String, condition: () -> Boolean) {
    // At most 500 rounds of idling plus a 10 ms sleep, about 5 s of wall time, before the test
    // fails.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/** Lets loads still under way finish before Robolectric drops the main looper's queue. */
fun settle() = repeat(30) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(10)
}
