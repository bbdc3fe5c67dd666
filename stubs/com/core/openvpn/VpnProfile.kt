/*
 * Stand-in for the OpenVPN engine's profile (the engine is a device: not served, native code).
 * It holds what ConfigParser read and the remote the engine stand-in dials.
 */
package com.core.openvpn

class VpnProfile(val name: String) {
    // directive -> its arguments; inline block (<ca>, <cert>, ...) -> its text
    val options = LinkedHashMap<String, String>()
    var remoteHost: String? = null
    var remotePort = "1194"
    var udp = true
}
