package bean

typealias AdBean = ads.AdBean

typealias AdPlaceState = ads.AdPlaceState
