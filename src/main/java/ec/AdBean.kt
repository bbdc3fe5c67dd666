package ec

typealias AdBean = ads.AdBean
