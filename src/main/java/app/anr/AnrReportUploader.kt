/*
 * Loads every saved ANR report file into InstrumentData and keeps the valid ones. It orders them
 * with ReportComparator and sends at most five under the anr_reports key. The full sorted list,
 * not only the sent part, goes to ReportsSentCallback.
 */
package app.anr

import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility as CrashUtils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray

/** Utility class of uploader for ANR report. */
object AnrReportUploader {

    private val isUploading = AtomicBoolean(false)

    @JvmStatic
    fun uploadAnrReports() {
        if (CrashGuard.isObjectCrashing(AnrReportUploader::class.java)) return
        try {
            // When data processing is restricted, no file is read and nothing is sent.
            if (Utility.isDataProcessingRestricted) {
                return
            }
            val reports: MutableList<InstrumentData> = ArrayList()
            val reportFiles =
                CrashUtils.listAnrReportFiles()
            for (reportFile in reportFiles) {
                reports.add(InstrumentData.Builder.load(reportFile))
            }
            val validReports: MutableList<InstrumentData> = ArrayList()
            for (report in reports) {
                if (report.isValid) {
                    validReports.add(report)
                }
            }
            val sortedReports: List<InstrumentData> = validReports.sortedWith(ReportComparator.INSTANCE)
            val reportsToSend = JSONArray()
            // Caps the batch at five: with 8 valid reports, indices 0 to 4 are sent; with 3, all
            // three are sent; with none, an empty array is passed to sendReports.
            for (i in 0 until Math.min(sortedReports.size, 5)) {
                reportsToSend.put(sortedReports.get(i))
            }
            CrashUtils.sendReports("anr_reports", reportsToSend, ReportsSentCallback(sortedReports, 0))
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, AnrReportUploader::class.java)
        }
    }

}
