/*
 * Formats the current day in the device's default time zone, so the day changes at local midnight.
 */
package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** Today's date, e.g. 2024-05-01: the day the ad counters are kept for. */
    fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
