/*
 * Shows a page whose title and address come as the arg_title and arg_url extras; the title bar's
 * back button closes the activity.
 */
package com.lanberia.library_base.web

import android.os.Bundle
import android.webkit.WebView
import app.core.base.ui.BaseActivity
import app.weather.R
import com.lanberia.library_ui.app.TitleBar

/**
 * 网页：标题栏显示 arg_title，网页加载 arg_url
 */
class WebpageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webpage)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitle(intent.getStringExtra("arg_title"))
        titleBar.setLeftButtonClickListener(object : TitleBar.OnBackClickListener {
            override fun onBackClick() = finish()
        })
        // Without arg_url nothing is loaded and the WebView stays blank.
        intent.getStringExtra("arg_url")?.let { findViewById<WebView>(R.id.web_view).loadUrl(it) }
    }
}
