/*
 * Listens to the transitions of a parent MotionLayout, registering on attach when the parent is
 * one and unregistering on detach. Of the four callbacks only the progress change acts, logging
 * each value at debug level. Start, trigger and completion are ignored, so the coordinator's own
 * children and behaviour are unaffected.
 */
package com.lanletec.free.ganesa.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import logging.Logger

class MotionCoordinatorLayout : CoordinatorLayout, MotionLayout.TransitionListener {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onTransitionChange(
        motionLayout: MotionLayout,
        startId: Int,
        endId: Int,
        progress: Float
    ) {
    // This runs for every progress update while a transition plays, so it logs once per animation
    // step rather than once per transition.
    Logger.instance.debug("滑动进度 -> $progress")
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) {

    }

    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {

    }

    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = parent as? MotionLayout
        parent?.let {
            it.addTransitionListener(this)
        }
    }

    // the parent keeps no listener of a detached view; attaching again adds it once
    override fun onDetachedFromWindow() {
        (parent as? MotionLayout)?.removeTransitionListener(this)
        super.onDetachedFromWindow()
    }
}
