/*
 * Receives a parsed JSONObject result through its single method onResult.
 */
package callback

import org.json.JSONObject

interface JsonCallback {
    fun onResult(json: JSONObject)
}
