/*
 * Holds the placement key of the app-open ad as a compile-time constant.
 */
package admodel

object AdPlace {
    const val PLACE_OPEN = "AD_OPEN"
}
