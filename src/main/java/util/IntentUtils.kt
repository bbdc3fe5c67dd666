package util

// one IntentUtils for the whole app
typealias IntentUtils = helpers.IntentUtils
