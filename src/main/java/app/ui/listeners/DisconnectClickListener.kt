package app.ui.listeners

import android.view.View
import com.lanletec.free.ganesa.ui.activity.MainActivity
import browser.tabs.CoroutineBuilders
import dialogs.DisconnectDialog
import helpers.LifecycleScopes

class DisconnectClickListener(
    private val dialog: DisconnectDialog,
    private val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Disconnect is handed to the activity's lifecycle scope, and the dialog is dismissed
        // after the launch call.
        CoroutineBuilders.launch(LifecycleScopes.getScope(activity)) {
            activity.disconnect()
        }
        dialog.dismiss()
    }
}
