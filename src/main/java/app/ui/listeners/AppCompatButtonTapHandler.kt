/*
 * Calls handleClick on the wrapped ViewClickHandler only when the clicked view is an
 * AppCompatButton; clicks on any other view are ignored.
 */
package app.ui.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import handlers.ViewClickHandler
import handlers.handleClick

class AppCompatButtonTapHandler(private val handler: ViewClickHandler) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view is AppCompatButton) handler.handleClick(view)
    }
}
