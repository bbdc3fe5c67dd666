package logger

// one logger for the whole app
typealias AppLogger = logging.Logger
