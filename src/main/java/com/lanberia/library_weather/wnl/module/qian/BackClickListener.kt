/*
 * A shared back handler that finishes whichever activity it was built with.
 */
package com.lanberia.library_weather.wnl.module.qian

import android.app.Activity
import com.lanberia.library_ui.app.TitleBar

/**
 * 标题栏返回: 关闭页面
 */
internal class BackClickListener(private val activity: Activity) : TitleBar.OnBackClickListener {

    override fun onBackClick() {
        activity.finish()
    }
}
