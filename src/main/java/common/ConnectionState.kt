package common

// the one connection state
typealias ConnectionState = state.ConnectionState
