/*
 * Calls handleClick on the wrapped ViewClickHandler only when the clicked view is a LinearLayout
 * or a subclass; other views are ignored.
 */
package app.ui.listeners

import android.view.View
import android.widget.LinearLayout
import handlers.ViewClickHandler
import handlers.handleClick

class LinearLayoutTapHandler(private val handler: ViewClickHandler) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view is LinearLayout) handler.handleClick(view)
    }
}
