/*
 * Stand-in for the OpenVPN engine's .ovpn parser: directives one a line, `#` and `;` comments,
 * inline blocks such as <ca>...</ca>; `remote host [port] [proto]` gives the profile's remote.
 */
package com.core.openvpn.core

import com.core.openvpn.VpnProfile
import java.io.IOException
import java.io.Reader

class ConfigParser {
    class ConfigParseError(message: String) : Exception(message)

    lateinit var parsedProfile: VpnProfile
        private set

    @Throws(IOException::class, ConfigParseError::class)
    fun parseConfig(reader: Reader) {
        val profile = VpnProfile("converted Profile")
        var block: String? = null
        val text = StringBuilder()
        for (raw in reader.readLines()) {
            val line = raw.trim()
            if (block != null) {
                if (line == "</$block>") {
                    profile.options[block] = text.toString()
                    block = null
                    text.clear()
                } else {
                    text.append(line).append('\n')
                }
                continue
            }
            if (line.isEmpty() || line[0] == '#' || line[0] == ';') continue
            if (line[0] == '<') {
                if (line.startsWith("</") || !line.endsWith(">")) throw ConfigParseError("unexpected $line")
                block = line.substring(1, line.length - 1)
                continue
            }
            // Arguments are split on whitespace only, and a repeated directive keeps just its last
            // line; the engine's parser, by contrast, honours quoted arguments and keeps every
            // remote as a connection of its own.
            val args = line.split(Regex("\\s+"))
            profile.options[args[0]] = args.drop(1).joinToString(" ")
            if (args[0] == "remote") {
                profile.remoteHost = args.getOrNull(1) ?: throw ConfigParseError("remote without a host")
                args.getOrNull(2)?.let { profile.remotePort = it }
                args.getOrNull(3)?.let { profile.udp = it.startsWith("udp") }
            }
        }
        if (block != null) throw ConfigParseError("<$block> is not closed")
        if (profile.options.isEmpty()) throw ConfigParseError("no directive")
        parsedProfile = profile
    }
}
