/*
 * On click, has the activity's view model select the server at the captured position in the
 * adapter, then navigates back and dismisses the dialog.
 */
package app.ui.listeners

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanletec.free.ganesa.ui.activity.ServerActivity
import dialog.ServerDialog

class ServerSelectClickListener(
    private val dialog: ServerDialog,
    private val activity: ServerActivity,
    private val position: Int,
    private val adapter: BaseQuickAdapter<*, *>
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.viewModel.run {
            selectServer(position, adapter)
            // Both steps run right after selectServer returns, with back pressed before the dialog
            // is dismissed.
            activity.onBackPressed()
            dialog.dismiss()
        }
    }

}
