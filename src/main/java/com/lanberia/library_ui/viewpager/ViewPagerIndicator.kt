/*
 * A dot indicator for a ViewPager. It registers itself as the pager's page-change listener, and it
 * reads the page count from the pager's adapter and the current page from the pager. onMeasure
 * sizes the view from dotRadius alone. onDraw then takes every size from the measured height:
 * square dots with a gap equal to the dot size. The current page is drawn at full alpha and the
 * others at half alpha. setViewPager must be called before any dots appear, because without a
 * pager the count is 0 and nothing is drawn.
 */
package com.lanberia.library_ui.viewpager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.library.ui.R

/**
 *
 * viewPager圆点指示器
 *
 */
class ViewPagerIndicator : View, ViewPager.OnPageChangeListener {

    /**
     * The source of the page count and current item. This view is registered as its page-change
     * listener.
     */
    private var viewPager: ViewPager? = null
    private var currentPosition = 0
    private var dotColor = Color.WHITE
    /**
     * Used as the measured height and as the width unit in onMeasure, not as a circle radius.
     */
    private var dotRadius = 15f
    private var paint = Paint()

    // 选择比例
    private var selectedScale = 1

    constructor(context: Context?) : this(context, null)

    /**
     * With a null context the attributes are skipped and the defaults above remain.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        context?.also {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ViewPagerIndicator
            )
            dotColor = typedArray.getColor(R.styleable.ViewPagerIndicator_dotColor, Color.WHITE)
            dotRadius = typedArray.getDimension(R.styleable.ViewPagerIndicator_dotRadius, 15f)
            typedArray.recycle()
        }

        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        // onDraw overwrites this with dotColor before every dot.
        paint.color = Color.WHITE
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * 获取页面数量
     */
    private val count: Int
        get() = viewPager?.adapter?.count ?: 0

    fun syncCurrentPosition() {
        currentPosition = viewPager?.currentItem ?: 0
        // A layout request re-runs onMeasure, so the width follows the current page count.
        requestLayout()
    }

    fun setViewPager(viewPager: ViewPager?) {
        // Removes the listener from the old pager so its page changes no longer reach this view.
        if (this.viewPager != null) {
            this.viewPager?.removeOnPageChangeListener(this)
            this.viewPager = null
        }
        this.viewPager = viewPager
        this.viewPager?.addOnPageChangeListener(this)
        syncCurrentPosition()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Reads the pager's current item rather than the callback argument, and treats a missing
        // pager as page 0.
        currentPosition = viewPager?.currentItem ?: 0
        // The page count is unchanged here, so a redraw is enough.
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            val count = count
            // With the view 15 px high, each dot is 15 px across and the gaps are also 15 px.
            val dotWidth = this@ViewPagerIndicator.height
            val gap = this@ViewPagerIndicator.height
            val dotHeight = this@ViewPagerIndicator.height
            var hasSelected = false
            if (count > 0) {
                for (i in 0 until count) {
                    if (currentPosition == i) {
                        paint.color = dotColor
                        // 设置透明度
                        paint.alpha = 255
                        // The slot for dot i starts at (gap + dotWidth) × i. For example, at
                        // height 10 with i = 2, the current dot spans x = 40 to 50.
                        canvas.drawRoundRect(
                            (gap * i + dotWidth * i).toFloat(),
                            0f,
                            (gap * i + dotWidth * i + dotHeight * selectedScale).toFloat(),
                            this@ViewPagerIndicator.height.toFloat(),
                            dotHeight.toFloat() / 2,
                            dotHeight.toFloat() / 2,
                            paint
                        )
                        hasSelected = true
                    } else {
                        paint.color = dotColor
                        // 设置透明度
                        paint.alpha = 128
                        // Dots after the current one are shifted by the current dot's scaled width
                        // instead of a normal dot width. With selectedScale 1, the center at
                        // height 10 and i = 3 is 5 + 30 + 10 + 20 = 65, the same as in the branch
                        // below.
                        if (hasSelected) {
                            canvas.drawCircle(
                                dotWidth / 2f + (gap * i + (dotHeight * selectedScale + (i - 1) * dotWidth)),
                                this@ViewPagerIndicator.height / 2f,
                                dotHeight.toFloat() / 2,
                                paint
                            )
                        } else {
                            canvas.drawCircle(
                                dotWidth / 2f + (gap * i + dotWidth * i),
                                this@ViewPagerIndicator.height / 2f,
                                dotHeight.toFloat() / 2,
                                paint
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The incoming measure specs are ignored, so the parent's limits do not constrain this
        // size.
        val desiredHeight = dotRadius.toInt()
        val desiredWidth = dotRadius
        val count = count
        // 如果我们有一个适配器，所以我们可以计算我们的大小。
        if (count > 0) {
            // With dotRadius 15 and 3 pages, spacing is 30 and the width is 15 + 30 + 30 = 75,
            // which matches 3 dots and 2 gaps of 15 px each in onDraw.
            val spacing = (count - 1) * desiredWidth
            val contentWidth = (selectedScale * desiredWidth + spacing + spacing).toInt()
            setMeasuredDimension(contentWidth, desiredHeight)
        } else {
            // Both specs are UNSPECIFIED with size 0, so the view gets only its suggested minimum
            // size.
            super.onMeasure(0, 0)
        }
    }
}
