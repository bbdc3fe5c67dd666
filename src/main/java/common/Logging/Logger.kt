package common.Logging

// one logger for the whole app
typealias Logger = logging.Logger
