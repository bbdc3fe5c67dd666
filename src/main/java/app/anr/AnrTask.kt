package app.anr

import android.app.ActivityManager
import android.content.Context
import crashshield.CrashGuard
import sdk.AppContext

object AnrTask : Runnable {
    override fun run() {
        // Skips the check while AnrDetector is marked as crashing.
        if (CrashGuard.isObjectCrashing(AnrDetector::class.java)) return
        try {
            AnrDetector.reportAnr(AppContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        } catch (ignore: Exception) {
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, AnrDetector::class.java)
        }
    }
}
