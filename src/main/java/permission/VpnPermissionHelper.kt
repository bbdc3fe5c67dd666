package permission

// the one VPN consent helper
typealias VpnPermissionHelper = vpn.VpnPermissionHelper
