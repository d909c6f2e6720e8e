package app.core.weather

import app.core.weather.router.DefaultNavigator

/**
 * 页面跳转: 宿主可换上自己的导航, 没有时用 DefaultNavigator
 */
object RouterHolder {

    var navigator: DefaultNavigator? = null
}
