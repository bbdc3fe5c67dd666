/*
 * Handles clicks on list rows by reading the holder's current adapter position and branching on
 * the kind of the adapter's item click listener. Kind 17 runs MysteryRecyclerTask for that row in
 * the MysteryActivity's lifecycle scope. Any other kind expects a ServerActivity. There the click
 * is refused while the server list is loading, needs a confirmation dialog when
 * ConnectionState.state is 1, and otherwise selects the server through the view model and goes
 * back.
 */
package app.ui.list

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.manager.VpsManager
import com.lanletec.free.ganesa.ui.activity.MysteryActivity
import com.lanletec.free.ganesa.ui.activity.MysteryRecyclerTask
import com.lanletec.free.ganesa.ui.activity.ServerActivity
import com.lanletec.free.ganesa.ui.entity.VpsItemBean
import app.ui.listeners.ServerSelectClickListener
import kotlinx.coroutines.launch
import viewmodel.ServerViewModel
import vpn.ConnectionState

class ItemClickListener(
    private val adapter: BaseQuickAdapter<*, *>,
    private val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The position is read at click time, not bind time. NO_POSITION means the holder is not
        // bound to a row, so the click is ignored.
        val adapterPosition = holder.adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION)
            return
        val bodyPosition = adapterPosition
        val listener = adapter.getOnItemClickListener()
        if (listener != null) {
            // A kind of 17 means activity is cast to MysteryActivity; any other value means it must
            // be a ServerActivity.
            when ((listener as ListItemClickListener).kind) {
                17 -> {
                    val mAct = listener.activity as MysteryActivity
                    // The task runs in the activity's lifecycleScope, so it is cancelled when that
                    // lifecycle is destroyed.
                    mAct.lifecycleScope.launch {
                        MysteryRecyclerTask(mAct, bodyPosition).invoke()
                    }
                }

                else -> {
                    val mAct = listener.activity as ServerActivity

                    // Compares with false, so a null value does not block selection; only an
                    // explicit false shows the refresh toast.
                    if (VpsManager.listLoaded.value == false) {
                        Toast.makeText(
                            mAct, mAct.getString(R.string.data_in_refresh_toast), Toast.LENGTH_LONG
                        ).show()
                        return
                    }

                    // In state 1 the switch needs confirmation. The dialog text names the server
                    // at ServerViewModel.selectedPosition and the tapped one.
                    if (ConnectionState.state == 1) {
                        val serverName = (adapter.data[bodyPosition] as VpsItemBean).code
                        val currentServiceName = (adapter.data[ServerViewModel.selectedPosition] as VpsItemBean).code
                        // The activity's single dialog is reused, so a visible one is dismissed
                        // and shown again before its text and left button are replaced.
                        if (mAct.commonDialog.isShowing) {
                            mAct.commonDialog.dismiss()
                        }
                        mAct.commonDialog.show()
                        val dialog = mAct.commonDialog
                        dialog.binding.desc.text =
                            dialog.context.getString(R.string.reconnect_desc, currentServiceName, serverName)
                        val clickDialog = mAct.commonDialog
                        // The left button's listener takes the position and adapter, and the
                        // return leaves the selection to it.
                        clickDialog.binding.leftBtn.setOnClickListener(
                            ServerSelectClickListener(clickDialog, mAct, bodyPosition, adapter)
                        )
                        return
                    }
                    // Without a connection prompt, the server is selected right away and the
                    // screen is closed through onBackPressed.
                    mAct.viewModel.selectServer(bodyPosition, adapter)
                    mAct.onBackPressed()
                }
            }
        }
    }
}
