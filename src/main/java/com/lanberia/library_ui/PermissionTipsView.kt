/*
 * Adds a text bar at the top of an activity's content frame and removes it again, finding it by a
 * fixed tag so show and dismiss need no stored reference.
 */
package com.lanberia.library_ui

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 权限说明: 系统权限弹窗显示期间, 页面顶部的说明条
 */
object PermissionTipsView {

    private const val TAG = "permission_tips"

    /**
     * 显示说明条(已显示时不再添加); code 为这次权限请求的请求码
     */
    fun show(activity: Activity, code: Int) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Stops repeated show calls from stacking: one bar per content frame.
        if (content.findViewWithTag<View>(TAG) != null) return
        val tips = TextView(activity).apply {
            tag = TAG
            text = "权限使用说明: 用于为您提供相应功能, 请在系统弹窗中选择是否允许"
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#CC1E88E5"))
            // 16 dp in pixels, e.g. 44 px at density 2.75.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        // TOP gravity pins it over the top of the page, and being added last it draws above
        // earlier children.
        content.addView(tips, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
    }

    /**
     * 关闭说明条
     */
    fun dismiss(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.findViewWithTag<View>(TAG)?.let { content.removeView(it) }
    }
}
