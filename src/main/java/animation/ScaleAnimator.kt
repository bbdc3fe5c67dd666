/*
 * Supplies two decelerating animators, one per axis, that together grow a view from fromScale to
 * its full size.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation

class ScaleAnimator(
    private val fromScale: Float = 0.5f,
) :
    BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "scaleX", fromScale, 1f).apply {
                // Both axes use the same 300 ms duration and interpolator so the view scales
                // uniformly, and the default 0.5 starts it at half size.
                duration = 300
                interpolator = DecelerateInterpolator()
            },
            ObjectAnimator.ofFloat(view, "scaleY", fromScale, 1f).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
            }
        )
    }
}
