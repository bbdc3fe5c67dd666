package analytics

import logging.Logger

/**
 * Logs whether a full-screen ad of a placement was shown on a page.
 */
fun logAdShow(place: String, type: String, clazz: String, shown: String) {
    Logger.log("log2:adShow place=$place type=$type page=$clazz shown=$shown")
}
