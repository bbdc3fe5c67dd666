/*
 * Handles a server pick from the list: marks one row, sets the current server, records the row and
 * posts an event.
 */
package viewmodel

import androidx.lifecycle.ViewModel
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
        // position indexes this filtered list: with data [header, A, B], position 1 picks B; an
        // index out of range throws.
        val items = adapter.data.filterIsInstance<VpsItemBean>()
        items.forEach { it.pick = false }
        items[position].pick = true
        // the group's server with the ping the list shows
        VpsManager.currentServer.value = items[position].dataList.minBy { it.ping }
        selectedPosition = position
        adapter.notifyDataSetChanged()
        EventBus.getDefault().post(SubsEvent.Subscribed)
    }
}
