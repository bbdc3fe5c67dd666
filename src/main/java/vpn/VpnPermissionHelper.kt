/*
 * Registers a one-off result launcher and launches the consent intent; on the answer it
 * unregisters and reports whether the result was RESULT_OK.
 */
package vpn

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shows the system's VPN consent and hands its answer on. Call it on the main thread.
 */
object VpnPermissionHelper {
    /**
     * Gives each request its own registry key, vpn_permission_1 then vpn_permission_2, so
     * overlapping requests don't replace each other.
     */
    private val requests = AtomicInteger()

    fun interface VpnPermissionCallback {
        fun onResult(permitted: Boolean)
    }

    fun requestPermission(intent: Intent, activity: FragmentActivity, callback: VpnPermissionCallback) {
        // lateinit lets the callback unregister its own launcher; the callback runs only after
        // launch, by which point the variable is set.
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = activity.activityResultRegistry.register(
            "vpn_permission_" + requests.incrementAndGet(),
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher.unregister()
            callback.onResult(result.resultCode == Activity.RESULT_OK)
        }
        launcher.launch(intent)
    }
}
