/*
 * Binds each MediaBean to a row's icon and name. The list passed in is copied with toMutableList,
 * so later changes to the caller's list don't reach the adapter.
 */
package adapters

import app.binding.MysteryItemBinding
import com.lanletec.free.ganesa.base.BaseAdapter
import com.lanletec.free.ganesa.common.bean.MediaBean

// The streaming services of the mystery screen: icon and name.
class MediaAdapter(list: List<MediaBean>) : BaseAdapter<MysteryItemBinding, MediaBean>(list.toMutableList()) {
    override fun convert(holder: BaseBindingHolder<MysteryItemBinding>, item: MediaBean) {
        holder.binding.icon.setImageResource(item.icon)
        holder.binding.media.text = item.name
    }
}
