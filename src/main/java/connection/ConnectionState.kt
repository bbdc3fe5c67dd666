package connection

// the one connection state
typealias ConnectionState = state.ConnectionState
