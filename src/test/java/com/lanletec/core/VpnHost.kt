/*
 * provideBoundServices is called once per test, before anything binds. Each call stands up a fresh
 * state service and a fresh engine service and answers bind intents with their binders.
 */
package com.lanletec.core

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import com.core.openvpn.core.OpenVPNService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowVpnService

/**
 * The host's part of a VPN test: the consent is given, and bindService gets the state service and
 * the engine's service (Robolectric creates no bound service itself). The VPN library outlives a
 * test: the state service of the test before ends here, so its engine hands on no more states.
 */
object VpnHost {
    /**
     * The last state service that was set up, kept so that the next call can destroy it.
     */
    private var provided: ServiceController<VpnStateService>? = null

    fun provideBoundServices(app: Application) {
        provided?.destroy()
        // A null prepare result makes VpnService.prepare return no consent intent.
        ShadowVpnService.setPrepareResult(null)
        val stateService = Robolectric.buildService(VpnStateService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, VpnStateService::class.java),
            ComponentName(app, VpnStateService::class.java), stateService.get().onBind(null))
        // The engine binder is registered for the START_SERVICE intent and is built by onBind with
        // that same intent.
        val engine = Intent(app, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            engine, ComponentName(app, OpenVPNService::class.java),
            Robolectric.buildService(OpenVPNService::class.java).create().get().onBind(engine))
        provided = stateService
    }
}
