/*
 * A settings screen that holds only a title bar, built in code and set as the whole content view.
 * Its back button finishes the activity.
 */
package com.lanberia.library_weather.weather.setting

import android.os.Bundle
import app.core.base.ui.BaseActivity
import com.lanberia.library_ui.app.TitleBar

/**
 * 设置页
 */
class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleBar = TitleBar(this)
        titleBar.setTitle("设置")
        titleBar.setLeftButtonClickListener(object : TitleBar.OnBackClickListener {
            override fun onBackClick() {
                finish()
            }
        })
        setContentView(titleBar)
    }
}
