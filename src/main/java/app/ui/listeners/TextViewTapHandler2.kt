/*
 * Passes clicks on any TextView, including subclasses such as Button, to the wrapped
 * ViewClickHandler's handleClick.
 */
package app.ui.listeners

import android.view.View
import android.widget.TextView
import handlers.ViewClickHandler
import handlers.handleClick

class TextViewTapHandler2(private val handler: ViewClickHandler) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view is TextView) handler.handleClick(view)
    }
}
