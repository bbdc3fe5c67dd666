/*
 * Carries the owning screen and the list kind for ItemClickListener. kind defaults to 0, which
 * counts as the server list because only 17 selects the mystery list.
 */
package app.ui.list

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * The item-click handler the lists hold: kind is the list (17 the mystery list, else the server
 * list) and activity its screen. Its body runs in ItemClickListener, which the adapter attaches to
 * each item, so BRVAH never calls onItemClick.
 */
class ListItemClickListener(val activity: Any, val kind: Int = 0) : OnItemClickListener {
    /**
     * Returns Unit at once, so a call here changes nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) = Unit
}
