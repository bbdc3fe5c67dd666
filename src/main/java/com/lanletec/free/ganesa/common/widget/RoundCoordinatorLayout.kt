/*
 * Rounds its own corners as a parent MotionLayout's transition advances. On attach it registers as
 * that parent's transition listener, and each progress change sets the corner radius and redraws.
 * draw renders the children into an offscreen layer, then erases the area between the full
 * rectangle and a rounded rectangle, leaving transparent corners. Reaching the start state
 * restores the -1 marker, which makes draw skip the layer entirely.
 */
package com.lanletec.free.ganesa.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

class RoundCoordinatorLayout : CoordinatorLayout, MotionLayout.TransitionListener {
    lateinit var mPaint: Paint
    lateinit var mPath: Path
    lateinit var mTempPath: Path
    lateinit var xfermode: PorterDuffXfermode
    /**
     * 实际尺寸
     */
    lateinit var mRectF: RectF

    /**
     * 圆角半径
     */
    private var cornerRadius = -1f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            .apply {
                style = Paint.Style.FILL
            }
        mPath = Path()
        mTempPath = Path()
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    override fun onTransitionChange(
        motionLayout: MotionLayout,
        startId: Int,
        endId: Int,
        progress: Float
    ) {
        // Progress from 0 to 1 maps to a radius of 0 to 200 px, so 0.25 gives 50.
        cornerRadius = progress * 200
        invalidate()
    }

    override fun draw(canvas: Canvas?) {
        if (cornerRadius == -1f) {
            super.draw(canvas)
            return
        }
        // mRectF is set only in onSizeChanged, so a rounded draw needs the view to have been sized
        // first. The offscreen layer keeps the erase from reaching whatever lies beneath this
        // view.
        canvas?.saveLayer(
            mRectF,
            null
        )
        super.draw(canvas)
        mPaint.xfermode = xfermode
        /**
         * 画圆角矩形
         */
        mPath.reset()
        mPath.addRoundRect(
            mRectF,
            cornerRadius,
            cornerRadius,
            Path.Direction.CCW
        )
        /**
         * 取得两个差值
         */
        mTempPath.reset()
        mTempPath.addRect(
            mRectF,
            Path.Direction.CCW
        )
        // Subtracting the rounded rectangle from the full rectangle leaves only the four corner
        // pieces.
        mTempPath.op(
            mPath,
            Path.Op.DIFFERENCE
        )
        // Under DST_OUT, filling the corners clears the layer's pixels there instead of painting
        // colour.
        canvas?.drawPath(
            mTempPath,
            mPaint
        )
        mPaint.xfermode = null
        // This composites the cut layer back onto the canvas.
        canvas?.restore()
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
        // Any other completed state keeps the last radius, for example 200 at the end state.
        if (currentId == motionLayout.startState) {
            cornerRadius = -1f
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val parent = parent as? MotionLayout
        parent?.let {
            it.addTransitionListener(this)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        mRectF = RectF(0f, 0f, w * 1f, h * 1f)
    }

    // the parent keeps no listener of a detached view; attaching again adds it once
    override fun onDetachedFromWindow() {
        (parent as? MotionLayout)?.removeTransitionListener(this)
        super.onDetachedFromWindow()
    }
}
