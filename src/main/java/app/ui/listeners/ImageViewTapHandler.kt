/*
 * Calls handleClick on the wrapped ViewClickHandler only for ImageView instances, including
 * subclasses such as ImageButton.
 */
package app.ui.listeners

import android.view.View
import android.widget.ImageView
import handlers.ViewClickHandler
import handlers.handleClick

class ImageViewTapHandler(private val handler: ViewClickHandler) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view is ImageView) handler.handleClick(view)
    }
}
