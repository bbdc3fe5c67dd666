/*
 * Watches the splash MotionLayout. When a transition completes at the layout's end state, it
 * switches the layout to the open transition and lets the activity run it. The class is open so
 * that another listener can reuse this path.
 */
package app.motion

import androidx.constraintlayout.motion.widget.MotionLayout
import com.lanletec.free.ganesa.R
import com.lanletec.free.ganesa.ui.activity.OpenActivity

/**
 * Once the privacy panel has moved out (the to_privacy transition ends), the splash goes on with
 * the open transition and its progress run.
 */
open class PrivacyTransitionListener(
    private val activity: OpenActivity,
    private val motionLayout: MotionLayout
) : MotionLayout.TransitionListener {
    override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
        // Any completed transition calls in, but only reaching the end state acts; other state ids
        // are ignored.
        if (currentId == motionLayout.endState) {
            // The listener is dropped before switching, so the open transition finishing later
            // does not run this block a second time.
            motionLayout.setTransitionListener(null)
            motionLayout.setTransition(R.id.open)
            // Comes after setTransition, so the activity runs the open transition.
            activity.transitionOpenToEnd()
        }
    }

    override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(layout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionTrigger(layout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
}
