/*
 * Binds each server entry to a list row: a flag image loaded from the entry's country code, the
 * group name, a fast badge, the ping in milliseconds coloured by range, and the selected state of
 * the choose button. Each row view gets an ItemClickListener built from this adapter and that
 * row's holder.
 */
package adapter

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.ServerItemBinding
import app.ui.list.ItemClickListener
import app.util.getFlagBitmap
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.base.BaseAdapter
import com.lanletec.free.ganesa.ui.entity.VpsItemBean

/**
 * The server list: one row a server group with its flag, name and ping.
 */
class ServerAdapter : BaseAdapter<ServerItemBinding, VpsItemBean>(ArrayList()) {
    // reset to -1 when a new list arrives
    @JvmField
    var selectedPosition = -1

    var isLoadEnabled = false

    override fun bindViewClickListener(viewHolder: BaseBindingHolder<ServerItemBinding>, viewType: Int) {
        viewHolder.itemView.setOnClickListener(ItemClickListener(this, viewHolder))
    }

    override fun convert(holder: BaseBindingHolder<ServerItemBinding>, item: VpsItemBean) {
        holder.binding.apply {
            flag.setImageBitmap(getFlagBitmap(context.assets, item.code))
            serverName.text = item.group
            faster.isVisible = item.fast
            delayTime.text = context.getString(R.string.ping_ms, item.ping.toInt())
            // Ping colour bands are up to 300 green, under 600 yellow, and 600 or more red. For
            // example, a ping of 300 is green, 450 is yellow and 600 is red.
            delayTime.setTextColor(ContextCompat.getColor(context, when {
                item.ping <= 300 -> R.color.green_ping
                item.ping < 600 -> R.color.yellow_ping
                else -> R.color.red_ping
            }))
            chooseButton.isSelected = item.pick
        }
    }
}
