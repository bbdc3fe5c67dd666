/*
 * Each engine reports a name and is initialised with a Context.
 */
package api

import android.content.Context

/**
 * A VPN engine found by ServiceLoader (META-INF/services/api.VpnProvider) when VpnStartUp runs.
 */
interface VpnProvider {
    fun name(): String

    fun init(context: Context)
}
