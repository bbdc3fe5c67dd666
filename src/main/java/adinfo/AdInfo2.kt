package adinfo

typealias AdInfo2 = hc.AdInfo2
