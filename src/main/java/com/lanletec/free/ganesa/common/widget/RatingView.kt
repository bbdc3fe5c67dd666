/*
 * Shows a row of star images built from XML attributes and lets the user set the rating by
 * tapping. Every constructor calls readAttributes, which reads the settings and adds one image per
 * star, all starting empty. A tap goes to handleStarClick, which compares the tapped index with
 * the value in _ratingStep and calls setStar. setStar stores the value, repaints each star as
 * full, empty or half, and notifies the listener 200 ms later.
 */
package com.lanletec.free.ganesa.common.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.lanletec.free.ganesa.R
import java.math.BigDecimal
import kotlin.math.roundToInt
import kotlin.properties.Delegates

/**
 * 评分控件
 */
class RatingView : LinearLayout {

    /**
     * These are the images for the three star states. Each stays null if its attribute is absent,
     * and stars in that state then show no image.
     */
    private var halfDrawable: Drawable? = null
    private var fullDrawable: Drawable? = null
    private var emptyDrawable: Drawable? = null

    private var onRatingChangeListener: OnRatingChangeListener? = null

    /**
     * 评分最大值
     */
    private var _ratingCount: Int by Delegates.notNull()

    /**
     * 图片大小
     */
    private var _ratingImageSize: Float by Delegates.notNull()

    /**
     * 图片边距
     */
    private var _ratingPadding: Float by Delegates.notNull()

    /**
     * 步进值
     */
    private var _ratingStep: Float by Delegates.notNull()

    /**
     * 步进长度
     */
    private var _stepSize: StepSize by Delegates.notNull()

    /**
     * handleStarClick picks the new rating from the tapped index and the current value. It first
     * finds the index of the last lit star: the integer part for a fractional value, one less for
     * a whole value (3.0 gives 2, 2.5 gives 2, 0.0 gives -1). Tapping any other star sets index +
     * 1. Tapping that star toggles in Half mode, so 3.0 tapped on index 2 gives 2.5 and a second
     * tap gives 3.0. In Full mode that tap changes nothing.
     */
    companion object {
        /**
         * star点击处理
         */
        fun handleStarClick(ratingView: RatingView, image:AppCompatImageView, star:View) {
            // 以下代码为兼容半星后可能导致的浮点数精度问题
            var currentValue        : Int = ratingView._ratingStep.toInt()
            // Going through the float's string keeps the fraction exact, so 2.5 yields 0.5 without
            // rounding error.
            val decimal             : Float = BigDecimal(ratingView._ratingStep.toString()).subtract(BigDecimal(currentValue.toString())).toFloat()

            if (decimal == 0F) {
                currentValue--
            }


            if (ratingView.indexOfChild(star) > currentValue) {
                ratingView.setStar(ratingView.indexOfChild(star) + 1.0F)
            } else if (ratingView.indexOfChild(star) == currentValue) {
                if (ratingView._stepSize != StepSize.Full) {
                    val constantState = image.drawable.current.constantState
                    // The half state is recognised by matching the tapped image's drawable
                    // constant state against the half drawable's. With no half drawable this is
                    // false, so the tap always gives index + 0.5.
                    val isHalf = if (constantState != null && constantState == ratingView.halfDrawable?.constantState) { true } else { false }

                    if (isHalf) {
                        ratingView.setStar(ratingView.indexOfChild(star) + 1.0F)
                    } else {
                        ratingView.setStar(ratingView.indexOfChild(star) + 0.5F)
                    }
                }
            } else {
                ratingView.setStar(ratingView.indexOfChild(star) + 1.0F)
            }
        }
    }

    /**
     * Step mode comes from the stepSize attribute: 0 maps to Half and 1 maps to Full.
     */
    enum class StepSize (private val step : Int) {

        Half (0),

        Full (1);

        fun stepValue() : Int {
            return step
        }
    }

    /**
     * 构造函数
     */
    constructor(context: Context) : super(context) {
        this.readAttributes(null, 0)
    }

    /**
     * 构造函数
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.readAttributes(attrs, 0)
    }

    /**
     * 构造函数
     */
    constructor(context: Context, attrs: AttributeSet , defStyle: Int) : super(context, attrs, defStyle) {
        this.readAttributes(attrs, defStyle)
    }

    /**
     * 读取属性
     */
    fun readAttributes(attrs: AttributeSet?, defStyle: Int) {
        this.orientation    = HORIZONTAL
        this.gravity        = Gravity.CENTER

        val typedArray : TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingView, defStyle, 0)

        // Unset attributes fall back to 5 stars, 20 px images, a 10 px gap, rating 0 and Full
        // step.
        this._ratingCount = typedArray.getInteger(R.styleable.RatingView_ratingCount, 5)
        if (typedArray.hasValue(R.styleable.RatingView_ratingEmpty)) {
            this.emptyDrawable = typedArray.getDrawable(R.styleable.RatingView_ratingEmpty)
        }
        if (typedArray.hasValue(R.styleable.RatingView_ratingFull)) {
            this.fullDrawable = typedArray.getDrawable(R.styleable.RatingView_ratingFull)
        }
        if (typedArray.hasValue(R.styleable.RatingView_ratingHalf)) {
            this.halfDrawable = typedArray.getDrawable(R.styleable.RatingView_ratingHalf)
        }
        this._ratingImageSize = typedArray.getDimension(R.styleable.RatingView_ratingImageSize, 20.0F)
        this._ratingPadding = typedArray.getDimension(R.styleable.RatingView_ratingPadding, 10.0F)
        this._ratingStep = typedArray.getFloat(R.styleable.RatingView_ratingStep, 0.0F)
        val selectedStepSize = typedArray.getInt(R.styleable.RatingView_stepSize, 1)

        // Any stepSize value other than 0 or 1 throws, so the view is never built with an unknown
        // mode.
        this._stepSize = StepSize.values().firstOrNull { it.stepValue() == selectedStepSize }
            ?: throw IllegalArgumentException()

        typedArray.recycle()

        if (this._ratingCount > 0) {
            for (x in 0 until this._ratingCount) {
                val imageView : AppCompatImageView = AppCompatImageView(this.context)
                val width = this.emptyDrawable?.intrinsicWidth // drawable.getIntrinsicWidth可以获取drawable实际的宽度

                // Each star is square: it uses the empty drawable's intrinsic width when that
                // exceeds the configured size, otherwise the configured size rounded to the
                // nearest pixel (20.6 becomes 21).
                val layoutParams = if (width != null && width > (this._ratingImageSize)) {
                    LinearLayout.LayoutParams(width, width)
                } else {
                    LinearLayout.LayoutParams((_ratingImageSize + 0.5).toInt(), (_ratingImageSize + 0.5).toInt())
                }

                // Only stars before the last get a right margin, so the padding appears between
                // stars and not after the row.
                if (x == this._ratingCount - 1) {
                    layoutParams.setMargins(0, 0, 0, 0)
                } else {
                    layoutParams.setMargins(0, 0, _ratingPadding.roundToInt(), 0)
                }
                imageView.layoutParams = layoutParams
                imageView.adjustViewBounds = false
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                imageView.minimumWidth = 10
                imageView.maxHeight = 10
                imageView.setImageDrawable(this.emptyDrawable)
                imageView.setOnClickListener { star -> handleStarClick(this, imageView, star) }

                this.addView(imageView)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * 添加监听器
     */
    fun setOnRatingChangeListener(onRatingChangeListener : OnRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener
    }

    /**
     * 设置某星
     */
    fun setStar(rating: Float) {
        // 以下代码为兼容半星后可能导致的浮点数精度问题
        this._ratingStep            = rating
        // Children 0 until the integer part become full and the rest become empty. A nonzero
        // fraction then turns the next child half, so 2.5 of 5 gives full, full, half, empty,
        // empty.
        val currentValue : Int      = rating.toInt()
        val decimal     : Float     = BigDecimal(rating.toString()).subtract(BigDecimal(currentValue.toString())).toFloat()

        if (currentValue > 0) {
            for (x in 0 until currentValue) {
                (this.getChildAt(x) as ImageView).setImageDrawable(this.fullDrawable)
            }
        }

        if (currentValue < this._ratingCount) {
            for (x in currentValue until this._ratingCount) {
                (this.getChildAt(x) as ImageView).setImageDrawable(this.emptyDrawable)
            }
        }

        if (decimal > 0) {
            (this.getChildAt(currentValue) as ImageView).setImageDrawable(this.halfDrawable)
        }

        // Each call posts its own notification to the UI thread about 200 ms later, carrying the
        // value passed in.
        this.postDelayed({ onRatingChangeListener?.onRatingChanged(rating) }, 200)
    }

    //region RatingView监听
    //---------------------------------------------------------------------
    /**
     * RatingView监听
     */
    //---------------------------------------------------------------------
    interface OnRatingChangeListener {
        fun onRatingChanged(ratingValue : Float)
    }
    //---------------------------------------------------------------------
    //endregion
}
