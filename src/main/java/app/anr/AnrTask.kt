/*
 * Runnable that gets the ActivityManager from the application context and hands it to
 * AnrDetector.reportAnr. It checks and reports under AnrDetector's CrashGuard flag, not its own.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import com.facebook.FacebookSdk as AppContext
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard

object AnrTask : Runnable {
    override fun run() {
        if (CrashGuard.isObjectCrashing(AnrDetector::class.java)) return
        try {
            // Plain Exceptions, such as a failed cast, are dropped silently; any other Throwable
            // goes to CrashGuard.
            AnrDetector.reportAnr(AppContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        } catch (ignore: Exception) {
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, AnrDetector::class.java)
        }
    }
}
