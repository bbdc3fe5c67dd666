/*
 * On click, launches activity.disconnect in the activity's lifecycle coroutine scope and dismisses
 * the dialog.
 */
package app.ui.listeners

import android.view.View
import com.lanletec.free.ganesa.ui.activity.MainActivity
import androidx.lifecycle.lifecycleScope
import dialog.DisconnectDialog
import kotlinx.coroutines.launch

class DisconnectClickListener(
    private val dialog: DisconnectDialog,
    private val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.lifecycleScope.launch {
            activity.disconnect()
        }
        // Runs right after launch without waiting, so the dialog can close while disconnect is
        // still suspended.
        dialog.dismiss()
    }
}
