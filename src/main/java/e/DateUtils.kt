package e

typealias DateUtils = utils.DateUtils
