/*
 * FrameLayout title bar with a back text view at the start edge and a centered title; callers set
 * the text and a back listener.
 */
package com.lanberia.library_ui.app

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 标题栏：左侧返回按钮，居中标题
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * 返回按钮
     */
    val backView = TextView(context).apply {
        text = "返回"
        gravity = Gravity.CENTER
        // Raw pixels, not dp, so the spacing looks smaller on denser screens.
        setPadding(24, 0, 24, 0)
    }

    /**
     * 标题
     */
    val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 17f
    }

    init {
        // The title goes in first, so the back view sits on top and takes touches where the two
        // overlap.
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(backView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    /**
     * 设置返回按钮的点击监听
     */
    fun setLeftButtonClickListener(listener: OnBackClickListener?) {
        // With a null listener the view still takes clicks but does nothing.
        backView.setOnClickListener { listener?.onBackClick() }
    }

    /**
     * 返回点击监听
     */
    interface OnBackClickListener {
        fun onBackClick()
    }
}
