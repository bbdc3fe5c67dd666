/*
 * Passes alternating key/value strings to the shared EventLogger, so each key (type, pos, adType,
 * page, ok) directly precedes its value.
 */
package analytics

/**
 * Buffers one ad-show event: the place, the ad type, the screen and whether it showed ("true"/"false").
 */
fun logAdShow(place: String, type: String, screen: String, ok: String) {
    EventLogger.shared.addEvent("type", "show", "pos", place, "adType", type, "page", screen, "ok", ok)
}
