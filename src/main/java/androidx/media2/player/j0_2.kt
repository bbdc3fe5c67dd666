package androidx.media2.player

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * The item-click handler the lists hold: q is the list (17 the mystery list, else the server
 * list) and r its activity. Its body runs in ItemClickListener, which the adapter attaches to each
 * item, so BRVAH never calls onItemClick.
 */
@Suppress("ClassName")
class j0_2(val r: Any, val q: Int = 0) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) = Unit
}
