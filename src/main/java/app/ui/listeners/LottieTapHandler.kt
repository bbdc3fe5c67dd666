/*
 * Calls handleClick on the wrapped ViewClickHandler only when the clicked view is a
 * LottieAnimationView; every other view is ignored.
 */
package app.ui.listeners

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import handlers.ViewClickHandler
import handlers.handleClick

class LottieTapHandler(private val handler: ViewClickHandler) : View.OnClickListener {
    override fun onClick(view: View) {
        if (view is LottieAnimationView) handler.handleClick(view)
    }
}
