/*
 * Handles an animation's end on MainActivity: starts connecting unless a reset flag is pending,
 * then stops the animation.
 */
package com.lanletec.free.ganesa.ui.activity

import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView

class AfterAnimListener(private val owner: MainActivity): (LottieAnimationView) -> Unit {
    override fun invoke(animationView: LottieAnimationView) {
        with(owner) {
            if (!connectReset) {
                // Connecting waits until the activity is resumed.
                lifecycleScope.launchWhenResumed { enterConnecting(true) }
            } else connectReset = false
            if (animationView.isAnimating) animationView.cancelAnimation()
        }
    }
}
