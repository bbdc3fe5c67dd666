package viewmodel

import androidx.lifecycle.ViewModel
import app.adapter.ServerListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanletec.free.ganesa.common.SubsEvent
import com.lanletec.free.ganesa.manager.VpsManager
import com.lanletec.free.ganesa.ui.entity.VpsItemBean
import org.greenrobot.eventbus.EventBus

class ServerViewModel : ViewModel() {
    companion object {
        // the list row of the server in use
        var selectedPosition = 0
    }

    // Makes the tapped group's server the current one and has the main screen connect to it (it
    // disconnects first when connected).
    fun selectServer(position: Int, adapter: BaseQuickAdapter<*, *>) {
        VpsManager.select(adapter.data[position] as VpsItemBean)
        selectedPosition = position
        (adapter as ServerListAdapter).selectedPosition = position
        adapter.notifyDataSetChanged()
        EventBus.getDefault().post(SubsEvent.Subscribed)
    }
}
