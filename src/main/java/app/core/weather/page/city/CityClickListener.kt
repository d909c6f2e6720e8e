/*
 * Handles a tap on a city: it saves the city to the stored city list, opens the weather page, then
 * closes the current activity.
 */
package app.core.weather.page.city

import android.app.Activity
import app.core.weather.RouterHolder
import app.core.weather.page.city.cache.CityCache
import app.core.weather.router.DefaultNavigator
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo

/**
 * 选中城市: 加入我的城市, 打开天气页并关闭选择页
 */
open class CityClickListener(private val activity: Activity) {

    /**
     * The order matters: the city is stored before navigating, so the opened page can already find
     * it. If RouterHolder has no navigator set, a new DefaultNavigator is used. finish runs last,
     * after startActivity has been called.
     */
    open fun onCityClick(city: DTOAreaInfo) {
        CityCache.add(city)
        (RouterHolder.navigator ?: DefaultNavigator()).navigateToWeather(activity)
        activity.finish()
    }
}
