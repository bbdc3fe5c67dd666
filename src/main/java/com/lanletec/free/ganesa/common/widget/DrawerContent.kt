/*
 * Ties a MotionLayout's animation to a drawer. When its parent is a DrawerLayout, it registers
 * itself as that drawer's listener on attach and removes itself on detach. Each slide event then
 * sets its motion progress, so with any other parent nothing moves its progress.
 */
package com.lanletec.free.ganesa.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.drawerlayout.widget.DrawerLayout

class DrawerContent : MotionLayout, DrawerLayout.DrawerListener {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onDrawerStateChanged(newState: Int) {

    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // The slide offset runs from 0 when closed to 1 when fully open, so 0.4 puts the
        // transition 40% of the way to its end state.
        progress = slideOffset
    }

    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = parent as? DrawerLayout
        parent?.let {
            it.addDrawerListener(this)
        }
    }

    // the parent keeps no listener of a detached view; attaching again adds it once
    override fun onDetachedFromWindow() {
        (parent as? DrawerLayout)?.removeDrawerListener(this)
        super.onDetachedFromWindow()
    }
}
