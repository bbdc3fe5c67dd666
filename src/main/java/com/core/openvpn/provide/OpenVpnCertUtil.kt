/*
 * Parses OpenVPN config text into VpnProfile objects on the IO dispatcher and keeps them in shared
 * mutable fields that OpenVpnImpl reads. parseCert fills profile and parseCertTc fills profileTc,
 * each from a fresh ConfigParser. A parse or IO error is only printed, so the field keeps its
 * earlier value. OpenVpnImpl reads these fields through lazy properties, so parsing has to finish
 * before its first connect.
 */
package com.core.openvpn.provide

import com.core.openvpn.VpnProfile
import com.core.openvpn.core.ConfigParser
import com.core.openvpn.core.ConfigParser.ConfigParseError
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object OpenVpnCertUtil {
    var profile: VpnProfile? = null
    var profileTc: VpnProfile? = null

    // the current server asks for the tc profile
    var useTc: Boolean = false
    private var loaded: Boolean = false


    suspend fun parseCert(cert: String) = withContext(Dispatchers.IO) {
        val cp = ConfigParser()
        try {
            InputStreamReader(cert.byteInputStream()).use { isr ->
                cp.parseConfig(isr)
                // Assigned only after parseConfig returns without throwing.
                profile = cp.parsedProfile
            }
        } catch (ce: ConfigParseError) {
            ce.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    suspend fun parseCertTc(cert: String) = withContext(Dispatchers.IO) {
        val cp = ConfigParser()
        try {
            InputStreamReader(cert.byteInputStream()).use { isr ->
                cp.parseConfig(isr)
                // Only a parse that succeeds replaces profileTc.
                profileTc = cp.parsedProfile
            }
        } catch (ce: ConfigParseError) {
            ce.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

}
