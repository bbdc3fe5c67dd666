/*
 * Wraps a previous uncaught-exception handler and passes every crash on to it. Before that, a
 * crash whose cause chain contains a frame accepted by CrashUtils.isFromFbOrMeta is analysed and
 * saved as a crash-report file. The companion's sendReports later loads those files, keeps the
 * valid ones, sorts them with CrashFileComparator, and uploads at most five of them.
 */
package crashreport

import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.Utility
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentUtility as CrashUtils
import org.json.JSONArray
import reporting.CrashReportCallback
import java.io.File

class CrashHandler(private val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        // We catch all crashes regardless of origin but only report ones that are from the SDK.
        var isCrashCausedBySDK = false
        // Walk the cause chain and look for any stack frame that belongs to the SDK
        var current: Throwable? = e
        var previous: Throwable? = null
        // The walk stops at the end of the chain or when a throwable is its own cause, which
        // prevents an endless loop on a self-referencing cause.
        while (current != null && current !== previous) {
            for (element in current.stackTrace) {
                if (CrashUtils.isFromFbOrMeta(element)) {
                    isCrashCausedBySDK = true
                    break
                }
            }
            if (isCrashCausedBySDK) {
                break
            }
            previous = current
            current = current.cause
        }

        if (isCrashCausedBySDK) {
            // The top-level throwable e is analysed and saved, not the cause whose frame matched.
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(
                e,
                InstrumentData.Type.CrashReport
            )
                .save()
        }

        // Call original handler
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        private val TAG = CrashHandler::class.java.canonicalName
        var instance: CrashHandler? = null

        fun sendReports() {
            // While data processing is restricted, nothing is loaded or sent.
            if (Utility.isDataProcessingRestricted) {
                return
            }
            val reportFiles: Array<File> =
                CrashUtils.listExceptionReportFiles()
            val crashReports: MutableList<InstrumentData> = ArrayList(reportFiles.size)
            for (file in reportFiles) {
                crashReports.add(InstrumentData.Builder.load(file))
            }
            val validReports: MutableList<InstrumentData> = ArrayList()
            for (report in crashReports) {
                if (report.isValid) {
                    validReports.add(report)
                }
            }
            validReports.sortWith(CrashFileComparator.INSTANCE)
            // For example, 8 valid reports send the first 5 after sorting, while 3 valid reports
            // send all 3.
            val limit = 5.coerceAtMost(validReports.size)
            val reportsArray = JSONArray()
            for (i in 0 until limit) {
                reportsArray.put(validReports[i])
            }

            // CrashReportCallback receives the whole valid list, not only the reports placed in
            // the array.
            CrashUtils.sendReports("crash_reports", reportsArray, CrashReportCallback(validReports, 1))
        }
    }
}
