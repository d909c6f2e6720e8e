package app.core.base.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * 页面基类
 */
open class BaseActivity : AppCompatActivity()
