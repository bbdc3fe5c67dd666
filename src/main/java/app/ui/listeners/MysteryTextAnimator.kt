/*
 * Runs on each animator frame. It picks one of three captions from the animated value and writes
 * it into the activity's lottieText view.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import com.lanletec.free.ganesa.ui.activity.MysteryActivity

/**
 * Switches the caption text according to the animator's current value.
 */
class MysteryTextAnimator(
    private val activity: MysteryActivity,
    private val idleText: String,
    private val firstText: String,
    private val secondText: String
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // animatedValue must be a Float, or this throws.
        val animatedFraction = (valueAnimator.animatedValue as Float).toDouble()
        // The value is split into bands of 0.15, each including its upper bound: idle to 0.15,
        // first to 0.3, second to 0.45, idle to 0.6, first to 0.75, second to 0.9. Values below 0
        // match the first band; values above 0.9 and NaN fall to else and show idle. For example,
        // 0.5 shows idle and 0.7 shows first.
        when {
            animatedFraction <= 0.15 || animatedFraction > 0.45 && animatedFraction <= 0.6 -> {
                activity.binding.lottieText.text = idleText
            }
            animatedFraction > 0.15 && animatedFraction <= 0.3 || animatedFraction > 0.6 && animatedFraction <= 0.75 -> {
                activity.binding.lottieText.text = firstText
            }
            animatedFraction > 0.3 && animatedFraction <= 0.45 || animatedFraction > 0.75 && animatedFraction <= 0.9 -> {
                activity.binding.lottieText.text = secondText
            }
            else -> activity.binding.lottieText.text = idleText
        }
    }
}
