package log

// one logger for the whole app
typealias Logger = logging.Logger
