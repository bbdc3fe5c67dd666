package app.vpn.state

// the one connection state
typealias ConnectionState = state.ConnectionState
