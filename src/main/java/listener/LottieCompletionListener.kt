/*
 * Bridges an Animator's end event to a lambda, handing the lambda the Lottie view it was built
 * with.
 */
package listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView

// Runs the block with its Lottie view when the animation ends.
class LottieCompletionListener(
    private val view: LottieAnimationView,
    private val block: (LottieAnimationView) -> Unit
) : AnimatorListenerAdapter() {
    /**
     * A cancelled animation also ends, so the block runs then too.
     */
    override fun onAnimationEnd(animation: Animator) {
        block(view)
    }
}
