package util

// the one byte formatter
typealias BytesUtil = app.format.ByteFormatter
