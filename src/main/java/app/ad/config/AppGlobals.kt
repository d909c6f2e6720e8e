package app.ad.config

import android.app.Application
import app.ad.AdSdkSettings

/**
 * 应用全局变量
 */
object AppGlobals {

    /**
     * 应用上下文
     */
    var application: Application? = null

    /**
     * 广告SDK设置
     */
    var sdkSettings: AdSdkSettings? = null
}
