/*
 * Gives reporting.CrashReportCallback a second name in this package; both names denote one type.
 */
package app.anr

typealias ReportsSentCallback = reporting.CrashReportCallback
