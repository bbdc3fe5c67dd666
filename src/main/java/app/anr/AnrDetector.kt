/*
 * Detects when ActivityManager lists this app's own process as not responding, and saves the main
 * thread's stack trace as an instrument report. reportAnr keeps only error-state entries whose
 * condition is NOT_RESPONDING and whose uid matches, turns the main looper thread's frames into a
 * JSON array string, and compares that string with lastStackTrace. CrashGuard wraps the work: it
 * skips everything while the object is flagged, and any throwable goes to its handler.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility as CrashUtils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

object AnrDetector {
    private val uid: Int = Process.myUid()
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var lastStackTrace: String = ""

    /**
     * Checks the processes in error state and, when this app is not responding, records the main thread's stack trace once per distinct trace.
     */
    @JvmStatic
    fun reportAnr(activityManager: ActivityManager) {
        if (CrashGuard.isObjectCrashing(AnrDetector::class.java)) return
        try {
            // Get the process list in the error state
            val processes = (activityManager.processesInErrorState ?: return)
            for (process in processes) {
                if (process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || process.uid != uid) {
                    continue
                }
                val thread = Looper.getMainLooper().thread
                val stackTrace = thread.stackTrace
                val stackArray = JSONArray()
                for (element in stackTrace) {
                    stackArray.put(element.toString())
                }
                val stackTraceStr = stackArray.toString()
                // Saves only when the trace differs from the last saved one and
                // CrashUtils.isSDKRelatedThread accepts the thread, so an ANR polled repeatedly
                // with an unchanged trace gives one report.
                if (stackTraceStr != lastStackTrace && CrashUtils.isSDKRelatedThread(thread)) {
                    lastStackTrace = stackTraceStr
                    InstrumentData.Builder.build(process.shortMsg, stackTraceStr).save()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, AnrDetector::class.java)
        }
    }

    /**
     * Refers to the AnrTask object, whose run method calls reportAnr.
     */
    private val task: Runnable = AnrTask
}
