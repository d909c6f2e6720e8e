/*
 * A custom view that draws a filled rounded rectangle with optional centered text and pulses its
 * own scale while it is attached to a window. The constructor reads the text, colors, text size
 * and radius from XML attributes once and loads them into two paints. onAttachedToWindow builds a
 * looping ValueAnimator the first time and starts it, and each frame's value is written to scaleX
 * and scaleY. onDetachedFromWindow cancels the animation but keeps the animator for the next
 * attach. setText changes the label and asks for a redraw.
 */
package com.lanberia.library_ui.button

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.library.ui.R
import app.library.ui.button.ShakeAnimatorListener

/**
 * 晃动按钮
 */
class ShakeButton : View {

    /**
     * 画笔
     */
    private val textPaint = TextPaint()

    /**
     * 画笔
     */
    private val paint = Paint()

    /**
     * 矩形区域
     */
    private val bounds = RectF()

    /**
     * 文本
     */
    private var text: String? = null

    /**
     * 文本颜色
     */
    private var textColor = 0

    /**
     * 文本大小
     */
    private var textSize = 0f

    /**
     * 背景颜色
     */
    private var backgroundColor = 0

    /**
     * 圆角半径
     */
    private var radius = 0f

    /**
     * 动画管理器
     */
    private var animator: ValueAnimator? = null

    /**
     * Code-created instances pass null attrs, so every attribute falls back to its default below.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShakeButton)
        text = typedArray.getString(R.styleable.ShakeButton_text)
        textColor = typedArray.getColor(R.styleable.ShakeButton_textColor, Color.WHITE)
        // getDimension returns pixels, and the 32f default is also used as a raw pixel value.
        textSize = typedArray.getDimension(R.styleable.ShakeButton_textSize, 32f)
        backgroundColor = typedArray.getColor(R.styleable.ShakeButton_shakeBackgroundColor, Color.BLACK)
        radius = typedArray.getDimension(R.styleable.ShakeButton_radius, 4f)
        // The TypedArray must be recycled after the last read. The values are copied into fields
        // first.
        typedArray.recycle()

        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        textPaint.color = textColor
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = textSize

        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = backgroundColor
    }

    private fun updateScale(animator: ValueAnimator?) {
        // The animator's values are floats. When it is called with a null animator, the scale
        // becomes 0.
        val scale = (animator?.animatedValue ?: 0f) as Float
        scaleX = scale
        scaleY = scale
    }

    /**
     * 附加到窗口时开始晃动动画
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Stops any run left over from an earlier attach before deciding whether to start.
        animator?.cancel()
        // The animator is built only once per instance and reused on every later attach.
        if (animator == null) {
            // Each cycle holds at 1.0, pulses to 1.2 twice, and ends at 1.0. Because the start and
            // end match, the infinite repeat has no visible jump.
            animator = ValueAnimator.ofFloat(1.0f, 1.0f, 1.2f, 1.0f, 1.2f, 1.0f, 1.0f)
            animator?.addUpdateListener { updateScale(it) }
            animator?.addListener(ShakeAnimatorListener())
            animator?.repeatCount = ValueAnimator.INFINITE
            animator?.interpolator = AccelerateDecelerateInterpolator()
            // One cycle of the seven keyframes lasts 2500 ms.
            animator?.duration = 2500
        }
        if (animator != null && !(animator?.isRunning ?: false)) {
            animator?.start()
        }
    }

    /**
     * 将View从附层窗口中分离
     *
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this cancel, the infinite animation would keep running and updating the detached
        // view.
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            // The background fills the whole view. The scale animation enlarges the drawn result,
            // not these bounds.
            bounds.left = 0f
            bounds.right = this@ShakeButton.width.toFloat()
            bounds.top = 0f
            bounds.bottom = this@ShakeButton.height.toFloat()
            drawRoundRect(
                    bounds,
                    radius,
                    radius,
                    paint
            )

            text?.also {
                val fontMetrics = textPaint.fontMetrics
                // This offset moves the baseline so the glyph box is vertically centered. For
                // example, with top −30 and bottom 8, (38 / 2) − 8 = 11, so the baseline sits 11
                // px below the middle.
                val distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
                drawText(
                        it,
                        this@ShakeButton.width / 2.toFloat(),
                        this@ShakeButton.height / 2.toFloat() + distance,
                        textPaint
                )
            }
        }
    }

    /**
     * 设置text
     */
    fun setText(text: String) {
        // Only a redraw is requested, because the view's measured size never depends on the text.
        this.text = text
        invalidate()
    }


}
