/*
 * Supplies one linear animation that fades a view in from fromAlpha to fully opaque.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation

class FadeAnimator(
    private val fromAlpha: Float = 0f,
) :
    BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "alpha", fromAlpha, 1f).apply {
                // Each run lasts 300 ms at constant speed, and with the default fromAlpha of 0 the
                // view starts invisible.
                duration = 300
                interpolator = LinearInterpolator()
            }
        )
    }
}
