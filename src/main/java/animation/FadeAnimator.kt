package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeAnimator(
    private val fromAlpha: Float = 0f,
) :
    AnimatorProvider {
    /**
     * Returns a single 300 ms linear alpha animation from fromAlpha to fully opaque; the default
     * starts fully transparent.
     */
    override fun createAnimators(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "alpha", fromAlpha, 1f).apply {
                duration = 300
                interpolator = LinearInterpolator()
            }
        )
    }
}
