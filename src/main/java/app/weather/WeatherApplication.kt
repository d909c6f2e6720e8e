/*
 * Application setup: stores the app in two global holders, installs ad SDK settings, initializes
 * MMKV, then requests the ad config.
 */
package app.weather

import android.app.Application
import app.ad.AdSdkSettings
import app.ad.config.AdConfigManager
import app.ad.config.AppGlobals
import app.common.global.AppHolder
import com.tencent.mmkv.MMKV

/**
 * 应用入口
 */
class WeatherApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppGlobals.application = this
        AppHolder.application = this
        AppGlobals.sdkSettings = AdSdkSettings()
        // Must come before any MMKV.defaultMMKV() call, such as those in SwitchManager.
        MMKV.initialize(this)
        // 拉取广告配置; 失败只上报
        AdConfigManager.fetchConfig()
    }
}
