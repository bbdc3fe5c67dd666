/*
 * A process-wide mutable map from name to VpnProvider; a repeated name replaces the earlier entry.
 */
package provider

import api.VpnProvider

/**
 * The providers VpnStartUp found, by name.
 */
object VpnProviderManager {
    val providers = mutableMapOf<String, VpnProvider>()
}
