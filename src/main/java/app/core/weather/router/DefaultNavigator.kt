/*
 * Default way to open the weather page.
 */
package app.core.weather.router

import android.app.Activity
import android.content.Intent
import app.weather.MainActivity

/**
 * 默认导航
 */
open class DefaultNavigator {

    /**
     * 打开天气页(首页)
     */
    open fun navigateToWeather(activity: Activity) {
        // Starts MainActivity with no intent flags, so it goes on top of the current task.
        activity.startActivity(Intent(activity, MainActivity::class.java))
    }
}
