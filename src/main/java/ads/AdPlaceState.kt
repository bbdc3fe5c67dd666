/*
 * Holds one placement's on/off switch, show limit, click limit, fail limit (3 unless set) and ad
 * list. The read-only aliases return the same fields, so a change to adNum shows in limit at once.
 * adList is null until adBeans is set.
 */
package ads

/**
 * A placement's config: the config writes adState/adNum/adClickNum/adFailLimit/adBeans, the ad
 * managers read them as enabled/limit/clickLimit/failLimit/adList.
 */
class AdPlaceState {
    var adState = false
    var adNum = 0
    var adClickNum = 0
    var adFailLimit = 3
    var adBeans: List<AdBean>? = null

    val enabled get() = adState
    val limit get() = adNum
    val clickLimit get() = adClickNum
    val failLimit get() = adFailLimit
    val adList get() = adBeans
}
