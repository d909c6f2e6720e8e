/*
 * Carries both lists the city picker needs; either may be null.
 */
package com.lanberia.library_weather.weather.city.dto

import java.io.Serializable

/**
 * 选择城市页的数据: 热门城市和全部地区(省 -> 城市)
 */
class DTOSelectCity : Serializable {

    var hotAreaInfo: List<DTOAreaInfo>? = null

    var areaInfo: List<DTOAreaInfo>? = null
}
