/*
 * Passes clicks on a LinearLayout, or a subclass of it, to the ViewClickHandler's handleClick;
 * clicks on other view types are dropped.
 */
package app.ui.listeners

import android.view.View
import android.widget.LinearLayout
import handlers.ViewClickHandler
import handlers.handleClick

class LinearLayoutTapHandler4(private val handler: ViewClickHandler) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view is LinearLayout) handler.handleClick(view)
    }
}
