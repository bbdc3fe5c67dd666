package model

// a group of connect items on one backend
typealias VpnServer = connect.ConnectGroup
