package model

typealias AdInfo = hc.AdInfo2
