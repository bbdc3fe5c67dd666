package vpn

// the one connection state
typealias ConnectionState = state.ConnectionState
