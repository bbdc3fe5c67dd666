/*
 * Handles the Graph API reply to a report upload.
 */
package reporting

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

/**
 * Clears the given reports once the server confirms the upload. kind 0 is the ANR upload, 1 the
 * crash upload; both clear alike.
 */
class CrashReportCallback(private val reports: List<InstrumentData>, private val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            // Reports are cleared only with no error and success true in the JSON; a null body
            // clears nothing, and getBoolean throwing on a missing or non-boolean key is swallowed
            // below, also clearing nothing.
            if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                reports.forEach { it.clear() }
            }
        } catch (e: JSONException) {
        }
    }
}
