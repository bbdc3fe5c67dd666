/*
 * Calls handleClick on the wrapped ViewClickHandler only when the tapped view is a
 * ConstraintLayout; any other view is ignored.
 */
package app.ui.listeners

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import handlers.ViewClickHandler
import handlers.handleClick

class ConstraintLayoutTapHandler(private val handler: ViewClickHandler) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view is ConstraintLayout) handler.handleClick(view)
    }
}
